/** Stand-in for the maker's component library: the JSON array facade; its static parse calls are those of JSON (Jackson). */
package com.zennerix.newidea.component;

/**
 * JSON数组工具,解析方法继承自{@link JSON}
 */
public class JSONArray extends JSON {
}
