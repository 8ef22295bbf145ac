/*
 * Builds the runtime settings held in Attribute's static fields in two layers. The defaults come
 * from a JSON resource on the classpath, and the overrides come from rows of the sysparams table
 * whose code is 'config'. initAttribute loads the defaults and hands them to Attribute.init first,
 * then calls loadConfig and copies each non-blank override over the matching field. saveConfig
 * replaces the whole stored override set, which loadConfig later reads back. Both database methods
 * take the shared DB from DBManager.getDB and end with DBManager.closeDB, so they open and close
 * the same singleton connection.
 */
package com.fenbetor.mobile.biometric.config;

import android.content.ContentValues;

import com.fenbetor.mobile.biometric.common.Attribute;
import com.fenbetor.mobile.biometric.db.DB;
import com.fenbetor.mobile.biometric.db.DBManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.zbox.mobile.util.JsonUtil;

public class ConfigManager {

	// 初始化配置属性，从配置文件、db中
	public static void initAttribute() {

		// 装载配置
		Map<String, String> config = loadDefaultConfig();
		// Attribute.init receives the complete default map before any override is applied, so the
		// field assignments below take precedence over the defaults.
		Attribute.init(config);

		// 初始化外部变更过的成员变量信息
		Map<String, String> c = loadConfig();
		// The loadConfig shown here returns an empty map when no rows exist; every get then
		// returns null and no field changes.
		if (c != null) {
			String base_url = c.get("BASE_URL");
			String face_validate_url = c.get("FACE_VALIDATE_URL");
			String version_url = c.get("VERSION_URL");

			String face_max_reqeust_times = c.get("FACE_MAX_REQUEST_TIMES");
			String face_max_detect_times = c.get("FACE_MAX_DETECT_TIMES");
			String face_max_detect_ms = c.get("FACE_MAX_DETECT_MS");
			String face_count_down_times = c.get("FACE_COUNT_DOWN_TIMES");

			// 校验参数
			String face_threshold = c.get("FACE_THRESHOLD");
			String face_minfacewidth = c.get("FACE_MINFACEWIDTH");
			String face_maxfacewidth = c.get("FACE_MAXFACEWIDTH");

			// 校验框位置大小
			String face_rect_left = c.get("FACE_RECT_LEFT");
			String face_rect_right = c.get("FACE_RECT_RIGHT");
			String face_rect_top = c.get("FACE_RECT_TOP");
			String face_rect_bottom = c.get("FACE_RECT_BOTTOM");
			
			// 校验成功之后退出
			String face_successreturn = c.get("FACE_SUCCESSRETURN");
			
			//是否活体检测
			String face_usealive = c.get("FACE_USEALIVE");
			
			//活体检测类型
			String face_alive_types = c.get("FACE_ALIVE_TYPES");
			
			//是否采集后自动开始
			String face_autostart = c.get("FACE_AUTOSTART");
			
			//颜面图片采集张数
			String face_photo_count = c.get("FACE_PHOTO_COUNT");
			
			//颜面图片采集尺寸
			String face_photo_size = c.get("FACE_PHOTO_SIZE");
			
			String face_showmask = c.get("FACE_SHOWMASK");
			String face_showface = c.get("FACE_SHOWFACE");
			String face_mask_screenalpha = c.get("FACE_MASK_SCREENALPHA");
			String face_mask_width = c.get("FACE_MASK_WIDTH");
			String face_mask_height = c.get("FACE_MASK_HEIGHT");
			String checkversion = c.get("CHECKVERSION");
			
			
			// A blank base URL is skipped, and otherwise every newline is stripped, so "a\nb" is
			// stored as "ab"; other surrounding whitespace is kept.
			if (base_url != null && !base_url.trim().equals("")) {
				while (base_url.indexOf("\n") >= 0) {
					base_url = base_url.replace("\n", "");
				}
				Attribute.BASE_URL = base_url;
			}
			// Only the exact empty string is rejected here, so a value made only of spaces is
			// accepted and stored with its newlines removed.
			if (face_validate_url != null && !face_validate_url.equals("")) {
				while (face_validate_url.indexOf("\n") >= 0) {
					face_validate_url = face_validate_url.replace("\n", "");
				}
				Attribute.FACE_VALIDATE_URL = face_validate_url;
			}
			if (version_url != null && !version_url.equals("")) {
				Attribute.VERSION_URL = version_url;
			}
			
			// The display and behaviour values below are stored exactly as read, whitespace
			// included, and a null or whitespace-only value leaves the default in place.
			if (face_photo_count != null
					&& !face_photo_count.trim().equals("")) {
				Attribute.FACE_PHOTO_COUNT = face_photo_count;
			}
			
			if (face_photo_size != null
					&& !face_photo_size.trim().equals("")) {
				Attribute.FACE_PHOTO_SIZE = face_photo_size;
			}
			
			if (face_autostart != null
					&& !face_autostart.trim().equals("")) {
				Attribute.FACE_AUTOSTART = face_autostart;
			}
			
			if (face_showmask != null
					&& !face_showmask.trim().equals("")) {
				Attribute.FACE_SHOWMASK = face_showmask;
			}
			
			if (face_showface != null
					&& !face_showface.trim().equals("")) {
				Attribute.FACE_SHOWFACE = face_showface;
			}
			if (face_mask_screenalpha != null
					&& !face_mask_screenalpha.trim().equals("")) {
				Attribute.FACE_MASK_SCREENALPHA = face_mask_screenalpha;
			}
			if (face_mask_width != null
					&& !face_mask_width.trim().equals("")) {
				Attribute.FACE_MASK_WIDTH = face_mask_width;
			}
			if (face_mask_height != null
					&& !face_mask_height.trim().equals("")) {
				Attribute.FACE_MASK_HEIGHT = face_mask_height;
			}
			
			if (face_usealive != null
					&& !face_usealive.trim().equals("")) {
				Attribute.FACE_USEALIVE = face_usealive;
			}
			
			if (face_alive_types != null
					&& !face_alive_types.trim().equals("")) {
				Attribute.FACE_ALIVE_TYPES = face_alive_types;
			}
			
			if (face_successreturn != null
					&& !face_successreturn.trim().equals("")) {
				Attribute.FACE_SUCCESSRETURN = face_successreturn;
			}
			
			if (checkversion != null
					&& !checkversion.trim().equals("")) {
				Attribute.CHECKVERSION = checkversion;
			}
			
			

			// The limits, thresholds and rectangle edges below are trimmed before they are stored,
			// so " 5 " becomes "5"; they all stay Strings here.
			if (face_max_reqeust_times != null
					&& !face_max_reqeust_times.trim().equals("")) {
				Attribute.FACE_MAX_REQUEST_TIMES = face_max_reqeust_times
						.trim();
			}
			if (face_max_detect_times != null
					&& !face_max_detect_times.trim().equals("")) {
				Attribute.FACE_MAX_DETECT_TIMES = face_max_detect_times.trim();
			}
			if (face_max_detect_ms != null
					&& !face_max_detect_ms.trim().equals("")) {
				Attribute.FACE_MAX_DETECT_MS = face_max_detect_ms.trim();
			}
			if (face_count_down_times != null
					&& !face_count_down_times.trim().equals("")) {
				Attribute.FACE_COUNT_DOWN_TIMES = face_count_down_times.trim();
			}

			if (face_threshold != null
					&& !face_threshold.trim().equals("")) {
				Attribute.FACE_THRESHOLD = face_threshold.trim();
			}
			if (face_minfacewidth != null
					&& !face_minfacewidth.trim().equals("")) {
				Attribute.FACE_MINFACEWIDTH = face_minfacewidth.trim();
			}
			if (face_maxfacewidth != null
					&& !face_maxfacewidth.trim().equals("")) {
				Attribute.FACE_MAXFACEWIDTH = face_maxfacewidth.trim();
			}

			if (face_rect_left != null
					&& !face_rect_left.trim().equals("")) {
				Attribute.FACE_RECT_LEFT = face_rect_left.trim();
			}
			if (face_rect_right != null
					&& !face_rect_right.trim().equals("")) {
				Attribute.FACE_RECT_RIGHT = face_rect_right.trim();
			}
			if (face_rect_top != null
					&& !face_rect_top.trim().equals("")) {
				Attribute.FACE_RECT_TOP = face_rect_top.trim();
			}
			if (face_rect_bottom != null
					&& !face_rect_bottom.trim().equals("")) {
				Attribute.FACE_RECT_BOTTOM = face_rect_bottom.trim();
			}

		}
	}

	/**
	 * 读配置文件中初始化配置
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, String> loadDefaultConfig() {
		// An empty map is returned when the resource is missing or fails to read or parse, so
		// Attribute.init then receives no keys.
		Map<String, String> config = new HashMap<String, String>();

		// The resource is looked up through the class loader of Attribute, using the name held in
		// Attribute.CONFIGFILE.
		InputStream is = Attribute.class.getClassLoader().getResourceAsStream(
				Attribute.CONFIGFILE);
		if (is != null) {
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] b = new byte[1024];
				int len = 0;
				// The stream is read in 1024-byte chunks and the whole file is buffered in memory
				// before parsing.
				while ((len = is.read(b)) > 0) {
					bos.write(b, 0, len);
				}

				// The bytes are decoded with the platform default charset.
				String json = new String(bos.toByteArray());
				Map map = JsonUtil.json2Map(json);

				Iterator iter = map.keySet().iterator();
				while (iter.hasNext()) {
					Object key = iter.next();
					Object value = map.get(key);

					// Entries are copied only after the whole parse succeeds. A null JSON value is
					// dropped, and any other value is stored through toString, so a number 3
					// becomes "3".
					if (value != null) {
						config.put(key.toString(), value.toString());
					}
				}

			} catch (IOException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} finally {
				// The close runs on both the success and the failure path.
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return config;
	}

	/**
	 * 加载配置信息
	 * @return
	 */
	public static Map<String, String> loadConfig() {
		Map<String, String> config = new HashMap<String, String>();

		DB db = DBManager.getDB();
		List<ContentValues> values;
		// Selects every row tagged with code 'config'; the statement has no bind arguments.
		values = db.query("select * from " + Attribute.TABLE_SYSPARAMS
				+ " where code='config' ", new String[] {});
		if (values != null && values.size() > 0) {
			// Each row becomes one entry from its name and value columns. When a name repeats, the
			// value from the last row in cursor order wins.
			for (ContentValues v : values) {
				String name = v.getAsString("name");
				String value = v.getAsString("value");
				config.put(name, value);
			}
		}
		// This closes the shared singleton, so a DB reference obtained earlier is closed too; the
		// next getDB opens a new instance because getInstance sees isClosed.
		DBManager.closeDB();

		return config;
	}

	/**
	 * 保存配置信息
	 * @param config
	 */
	public static void saveConfig(Map<String, String> config) {

		DB db = DBManager.getDB();
		// Deleting before inserting replaces the whole set, so keys absent from the map are
		// removed from storage.
		db.execSQL("delete from " + Attribute.TABLE_SYSPARAMS
				+ " where code='config' ", new String[] {});
		for (String name : config.keySet()) {
			// The name and value go in as bind arguments, one row for each map entry.
			db.execSQL("insert into " + Attribute.TABLE_SYSPARAMS
					+ "(code,name,value) values('config',?,?) ", new String[] {
					name, config.get(name)
			});
		}
		DBManager.closeDB();
	}
}
