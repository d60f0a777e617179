/*
 * Builds a plain platform AlertDialog listing the given strings under a fixed title; tapping an
 * item closes it and calls the listener with that item's index.
 */
package com.zaldalio.mucai.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class ListDialog {
    public static Dialog createListDialog(Context ctx,String[] conditionArr,DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("这个规格有两个标准，请选择其中一个");
        builder.setItems(conditionArr, listener);
        return builder.create();
    }
}
