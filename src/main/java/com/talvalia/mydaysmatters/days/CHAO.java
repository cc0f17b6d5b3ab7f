/*
 * Stores anniversary records (Days) in the SQLite table "day" through a database obtained from
 * DaysDataBase. Call open() before any other method, because every method reads the db field, and
 * call close() when finished. addDay and updateDays write the same six columns that getAllDays
 * reads back. Updates and deletes find their row by day_id.
 */
package com.talvalia.mydaysmatters.days;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class CHAO {
	DaysDataBase helper;
	/**
	 * Stays null until open() runs; close() and every query method dereference it.
	 */
	SQLiteDatabase db;
	public CHAO(Context context) {
		helper = new DaysDataBase(context);
	}
	// 打开数据库
	public void open() {
		db = helper.getWritableDatabase();
	}

	// 关闭数据库
	public void close() {
		db.close();
	}

	/**
	 * 添加纪念日
	 * 
	 * @param day
	 */
	public Days addDay(Days day) {
		ContentValues values = new ContentValues();
		values.put("daycontent", day.getContent());
		values.put("daytime", day.getTime());
		values.put("daytitle",day.getTitle());
		values.put("classtitle",day.getClasstitle());
		values.put("bgid",day.getbgId());
		values.put("daytag", day.getTag());
		// SQLiteDatabase.insert returns the new row id, or -1 on failure, and that value is copied
		// onto the object either way.
		long insertId = db.insert("day", null, values);
		day.setId(insertId);
		return day;
	}

	/**
	 * 获取所有的纪念日
	 */
	public List<Days> getAllDays() {
		List<Days> days = new ArrayList<Days>();
		// Passing all nulls selects every column of every row with no ORDER BY, so the list
		// follows SQLite's natural row order.
		Cursor cursor = db.query("day", null, null, null,
				null, null, null, null);
		while (cursor.moveToNext()) {
			Days day = new Days();
			// Column names here must match those written in addDay and updateDays.
			day.setId(cursor.getLong(cursor.getColumnIndex("day_id")));
			day.setContent(cursor.getString(cursor
					.getColumnIndex("daycontent")));
			day.setTime(cursor.getString(cursor
					.getColumnIndex("daytime")));
			day.setTitle(cursor.getString((cursor
					.getColumnIndex("daytitle"))));
			day.setClasstitle(cursor.getString((cursor
					.getColumnIndex("classtitle"))));
			day.setbgId(cursor.getString((cursor
					.getColumnIndex("bgid"))));
			day.setTag(cursor.getInt(cursor.getColumnIndex("daytag")));
			days.add(day);
		}
		cursor.close();
		return days;
	}

	// 更新纪念日
	public int updateDays(Days day) {
		ContentValues values = new ContentValues();
		values.put("daycontent", day.getContent());
		values.put("daytime", day.getTime());
		values.put("daytitle", day.getTitle());
		values.put("classtitle", day.getClasstitle());
		values.put("bgid", day.getbgId());
		values.put("daytag",day.getTag());
		// Returns the number of rows changed, which is 0 when no row has this object's id.
		return db.update("day", values, "day_id" + "=?",
				new String[] { String.valueOf(day.getId()) });
	}

	/**
	 * 删除纪念日
	 */
	public void removeDays(Days day) {
		db.delete("day", "day_id" + "="
				+ day.getId(), null);
	}

}
