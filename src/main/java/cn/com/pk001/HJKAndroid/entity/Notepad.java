/*
 * Collects the constants of a notes content-provider contract: authority, database file and
 * version, table and column names, the default projection, the content URI built from the
 * authority, and the MIME types for multi-row and single-row cursors. These values must stay
 * consistent with each other, for example CONTENT_URI embeds AUTHORITY.
 */
package cn.com.pk001.HJKAndroid.entity;

import android.net.Uri;
import android.provider.BaseColumns;

public class Notepad {
	/**
	 * 站点的唯一属性，作为内容提供者的URI访问契约 主机名+数据路径。
	 */
	public static final String AUTHORITY = "cn.com.pk001.HJKAndroid.provider";

	/**
	 * 数据契约 表字段
	 */
	public static final String DATABASE_NAME = "notes.db";
	public static final int DATABASE_VERSION = 1;
	public static final String TABLE_NOTE = "note";
	/**
	 * Reusing BaseColumns._ID names the key "_id", which is the column Android's CursorAdapter
	 * expects.
	 */
	public static final String NOTE_ID = BaseColumns._ID;
	public static final String NOTE_CONTENT = "content";
	public static final String NOTE_CREATE_DATE = "createtime";

	/**
	 * 对外开放字段
	 */
	public static final String[] projection = { NOTE_ID, NOTE_CONTENT,
			NOTE_CREATE_DATE };

	/**
	 * 提供内容提供者的访问路径 scheme：content:// 便于系统查找内容提供者
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
			+ "/note");

	/**
	 * 从内容提供者返回的多行游标 协议、授权、路径等数据的集合,表类型：多条记录
	 */
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cn.com.pk001.HJKAndroid.provider.note";
    

	/**
	 * 从内容提供者返回的单行游标 协议、授权、路径等数据的集合 表类型：单条记录
	 */
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.cn.com.pk001.HJKAndroid.provider.note";
}
