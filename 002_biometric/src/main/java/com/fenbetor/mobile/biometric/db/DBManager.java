/*
 * Hands out the shared DB at Attribute.DB_PATH and runs every statement in
 * Attribute.SQL_TABLES_CREATE once per process before the first return; closeDB closes that same
 * shared instance.
 */
package com.fenbetor.mobile.biometric.db;

import com.fenbetor.mobile.biometric.common.Attribute;

public class DBManager {

	private static boolean inited = false;
	
	/**
	 * 实例化DB对象
	 * @return
	 */
	public static DB getDB() {
		
		DB db = DB.getInstance(Attribute.DB_PATH);

		
		
		if (!inited) {
			//执行建表语句
			String sql = null;
			for(int i=0; i<Attribute.SQL_TABLES_CREATE.length; i++) {
				sql = Attribute.SQL_TABLES_CREATE[i];
				db.execSQL(sql, new Object[]{});
			}
			
			inited = true;
		}
		
		return db;
	}
	
	public static void closeDB() {
		DB db = DB.getInstance(Attribute.DB_PATH);
		db.close();
	}
}
