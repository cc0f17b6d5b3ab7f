/*
 * Opens the SQLite database named DaysDataBase at schema version 1, which holds one table of day
 * records. The string constants give the table and column names used in the create statement,
 * where every text column is required and daytag defaults to 1.
 */
package com.talvalia.mydaysmatters.days;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class DaysDataBase extends SQLiteOpenHelper {
    public DaysDataBase(@Nullable Context context ) {
        super(context,"DaysDataBase", null, 1);
    }

    //字段
    public static final String TABLE_NAME = "day";                     //表名
    public static final String ID = "day_id";                          //字段名
    public static final String CONTENT ="daycontent";                  //内容
    public static final String TIME ="daytime";                        //日期
    public static final String TITLE ="daytitle";                      //标题
    public static final String CLASSTITLE ="classtitle";               //日期类别
    public static final String BGID ="bgid";                           //背景id
    public static final String TAG ="daytag";                          //标记,默认为1

    /**
     * Runs only when the database does not exist yet; day_id is assigned automatically on each
     * insert.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        //创建对应的数据表,同时添加字段
        sqLiteDatabase.execSQL("create table day(day_id integer primary key autoincrement," +
                "daycontent text not null ,daytime text not null,daytitle text not null,classtitle text not null,bgid text not null,daytag ingeter default 1)");
    }

    /**
     * With this body empty, a change in version number leaves the existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }
}
