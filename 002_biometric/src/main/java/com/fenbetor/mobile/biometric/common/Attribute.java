/*
 * Holds the biometric module's settings as public static strings. init overwrites them by
 * reflection from a map keyed by exact field name. It skips final fields such as the database
 * path, the table SQL and the config file name.
 */
package com.fenbetor.mobile.biometric.common;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * 全局配置属性：默认值来自配置文件 CONFIGFILE，再由 sysparams 表与调用方的参数覆盖
 */
public class Attribute {

	// 数据库
	public static final String DB_PATH = System.getProperty("java.io.tmpdir") + "/biometric/biometric.db";
	public static final String TABLE_SYSPARAMS = "sysparams";
	/**
	 * if not exists lets the statement run again on an existing database without error.
	 */
	public static final String[] SQL_TABLES_CREATE = new String[] {
			"create table if not exists " + TABLE_SYSPARAMS
					+ "(id integer primary key autoincrement, code text, name text, value text)" };

	// 配置文件（类路径上）
	public static final String CONFIGFILE = "biometric_config.json";

	// 服务地址
	public static String BASE_URL;
	public static String FACE_VALIDATE_URL;
	public static String VERSION_URL;
	public static String GET_URL;
	public static String SERVICE_FACE_SAVE;
	/**
	 * Unlike the other settings it has a default, which init can still replace because the field
	 * is not final.
	 */
	public static String CONNECTION_TIMEOUT = "30000";
	public static String CHECKVERSION;

	// 采集与比对参数
	public static String FACE_MAX_REQUEST_TIMES;
	public static String FACE_MAX_DETECT_TIMES;
	public static String FACE_MAX_DETECT_MS;
	public static String FACE_COUNT_DOWN_TIMES;
	public static String FACE_THRESHOLD;
	public static String FACE_MINFACEWIDTH;
	public static String FACE_MAXFACEWIDTH;
	public static String FACE_RECT_LEFT;
	public static String FACE_RECT_RIGHT;
	public static String FACE_RECT_TOP;
	public static String FACE_RECT_BOTTOM;
	public static String FACE_SUCCESSRETURN;
	public static String FACE_USEALIVE;
	public static String FACE_ALIVE_TYPES;
	public static String FACE_AUTOSTART;
	public static String FACE_PHOTO_COUNT;
	public static String FACE_PHOTO_SIZE;
	public static String FACE_SHOWMASK;
	public static String FACE_SHOWFACE;
	public static String FACE_MASK_SCREENALPHA;
	public static String FACE_MASK_WIDTH;
	public static String FACE_MASK_HEIGHT;

	/**
	 * 以同名键的值设置各属性，没有的键保持原值
	 */
	public static void init(Map<String, String> config) {
		for (Field field : Attribute.class.getFields()) {
			int modifiers = field.getModifiers();
			// Names match case-sensitively. For example, {BASE_URL: a, base_url: b, DB_PATH: c}
			// sets only BASE_URL to a, because base_url has no field and DB_PATH is final. A key
			// mapped to null sets the field to null.
			if (!Modifier.isFinal(modifiers) && field.getType() == String.class && config.containsKey(field.getName())) {
				try {
					field.set(null, config.get(field.getName()));
				} catch (IllegalAccessException e) {
					// A failed field is reported and the loop goes on with the rest.
					e.printStackTrace();
				}
			}
		}
	}
}
