/*
 * Builds preconfigured AlertDialog.Builder instances for choice lists, messages and confirmations,
 * plus a WaitDialog with a fixed loading style. Each factory starts from getDialog, adds items,
 * message, title and buttons, and returns the builder unshown, so the caller must still call show.
 * Overloads without a title pass an empty string. A title is set only when it is non-empty, so
 * untitled dialogs get none.
 */
package com.g8z.rm1.dvp7.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.g8z.rm1.dvp7.R;

public class DialogHelper {

    /**
     * 获取默认的Dialog
     */
    public static AlertDialog.Builder getDialog(Context context) {
        // Every factory here gets its builder from this call, so a change here affects all the
        // dialogs below.
        return new AlertDialog.Builder(context);
    }

    /**
     * 获取input选择Dialog
     */
    public static AlertDialog.Builder getSelectDialog(Context context, String[] items,
                                                      DialogInterface.OnClickListener listener) {
        return getSelectDialog(context, "", items, listener);
    }

    /**
     * 获取input选择Dialog
     */
    public static AlertDialog.Builder getSelectDialog(Context context, String title, String[] items,
                                                      DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = DialogHelper.getDialog(context);
        dialog.setItems(items, listener);
        // TextUtils.isEmpty treats null and the empty string alike, so either one skips the title.
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        // The cancel label sits on the positive button with a null listener, so tapping it just
        // closes the dialog; choosing an item fires listener.
        dialog.setPositiveButton("取消", null);
        return dialog;
    }

    public static AlertDialog.Builder getSingleChoiceDialog(Context context, String[] items, int selectPosition,
                                                            DialogInterface.OnClickListener listener) {
        return getSingleChoiceDialog(context, "", items, selectPosition, listener);
    }

    public static AlertDialog.Builder getSingleChoiceDialog(Context context, String title, String[] items,
                                                            int selectPosition, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = DialogHelper.getDialog(context);
        // selectPosition is the index checked when the dialog is shown; Android treats -1 as no
        // preselected item.
        dialog.setSingleChoiceItems(items, selectPosition, listener);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        // Unlike getSelectDialog, this cancel label is on the negative button.
        dialog.setNegativeButton("取消", null);
        return dialog;
    }

    /**
     * 获取普通对话框
     */
    public static AlertDialog.Builder getMessageDialog(Context context, String message) {
        // A null listener still leaves a working confirm button that only closes the dialog.
        return getMessageDialog(context, message, null);
    }

    /**
     * 获取普通对话框
     */
    public static AlertDialog.Builder getMessageDialog(Context context, String message,
                                                       DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = DialogHelper.getDialog(context);
        dialog.setMessage(message);
        dialog.setPositiveButton("确定", listener);
        return dialog;
    }

    /**
     * 获取确定和取消对话框
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                       DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = DialogHelper.getDialog(context);
        // Only this overload parses the message as HTML, so tags such as <b> are rendered, while
        // the other overloads show them as literal text.
        dialog.setMessage(Html.fromHtml(message));
        dialog.setPositiveButton("确定", listener);
        dialog.setNegativeButton("取消", null);
        return dialog;
    }

    /**
     * 获取确定和取消对话框
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                       DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder dialog = DialogHelper.getDialog(context);
        dialog.setMessage(message);
        dialog.setPositiveButton("确定", positiveListener);
        dialog.setNegativeButton("取消", negativeListener);
        return dialog;
    }

    /**
     * 获取确定和取消对话框
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message, String positiveText, String negativeText,
                                                       DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // Delegates with an empty title, so no title is set.
        return getConfirmDialog(context, "", message, positiveText, negativeText, positiveListener, negativeListener);
    }

    /**
     * 获取确定和取消对话框
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message, String positiveText, String negativeText,
                                                       DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder dialog = DialogHelper.getDialog(context);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        // Caller-supplied labels replace the fixed ones used by the shorter overloads; a null
        // listener leaves that button just closing the dialog.
        dialog.setPositiveButton(positiveText, positiveListener);
        dialog.setNegativeButton(negativeText, negativeListener);
        return dialog;
    }

    public static WaitDialog getWaitDialog(Context context, String message) {
        // Returned without being shown; the caller displays and dismisses it.
        WaitDialog mWaitDialog = new WaitDialog(context, R.style.loading_progress);
        mWaitDialog.setMessage(message);
        return mWaitDialog;
    }
}
