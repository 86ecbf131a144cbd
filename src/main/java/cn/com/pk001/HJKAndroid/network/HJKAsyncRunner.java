/*
 * Declares a public class with no fields, methods or behavior.
 */
package cn.com.pk001.HJKAndroid.network;

public class HJKAsyncRunner {
}
