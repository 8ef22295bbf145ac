/*
 * Wraps a single SQLiteDatabase and shares it through a static instance that getInstance replaces
 * once it is closed. query copies every cursor row into a ContentValues list and closes the
 * cursor. execSQL and rawQuery pass straight through, and the caller must close the Cursor that
 * rawQuery returns.
 */
package com.fenbetor.mobile.biometric.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DB {

	private SQLiteDatabase db = null; 
	private static  DB database = null; //单例
	/**
	 * 实例化DB对象
	 * @return
	 */
	public static DB getInstance(String dbpath){
		// While the current instance is open, a call with a different path gets the existing
		// instance back; the new path takes effect only after a close.
		if(database == null || database.isClosed() ){
			database = new DB(dbpath);
		}
		return database;
	}
	
	public boolean isClosed() {
		// Also true when the database was never opened.
		return (db == null || ! db.isOpen());
	}
	
	
	public DB(String dbpath) {
		//1、创建db文件的目录是否存在，不存在则创建
		File f = new File(dbpath);
		// The parent directories are created first, because opening the database creates only the
		// file itself.
		if ( !f.getParentFile().exists()) {
			f.getParentFile().mkdirs();
		} 
		
		//创建或打开db
		if (db == null || !db.isOpen()) {
			db = SQLiteDatabase.openOrCreateDatabase(dbpath,null);
		}
	}
	 
	public void close() {
		if (db.isOpen()) {
			db.close();
		} 
	}
	
	
	public void execSQL(String sql, Object[] vals) {
		db.execSQL(sql, vals);
	}
	public Cursor rawQuery(String sql, String[] vals) {
		return db.rawQuery(sql, vals);
	}
	
	public List<ContentValues> query(String sql, String[] vals) {
		List<ContentValues> res = new ArrayList<ContentValues>();

		Cursor cur = null;
		try {
			cur = db.rawQuery(sql, vals);
			if (cur != null) {
				// moveToFirst is false for an empty result, so the list comes back empty rather
				// than null.
				if (cur.moveToFirst()) {
					do {
						ContentValues v = new ContentValues() ;
						DatabaseUtils.cursorRowToContentValues(cur, v);
						res.add(v);
						
					} while (cur.moveToNext());
				}
			}
		} finally {
			// The cursor is closed even when the row conversion throws.
			if (cur != null) {
				cur.close();
			}
		}

		
		return res;
	}

}
