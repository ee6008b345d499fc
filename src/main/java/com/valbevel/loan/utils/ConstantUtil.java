/*
 * Holds a single shared integer constant, fixed at 1, for callers.
 */
package com.valbevel.loan.utils;

public class ConstantUtil {

    // 文件选择结果码
    public static final int FILECHOOSER_RESULTCODE = 1;
}
