/*
 * Declares a public class that currently has no fields or methods.
 */
package cn.com.pk001.HJKAndroid.utils;

public class AllBackGroundUtil {
}
