/*
 * Lists apps, given as ResolveInfo objects, as dialog rows showing each app's label with its icon
 * on the left. The base adapter inflates or reuses the row, and getView then overwrites its text
 * and adds the icon.
 */
package com.melsaro.games.capsa.banting;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.utils.GameSettings;

/**
 * The rows of the share list: each shows the app's label and icon from its ResolveInfo.
 */
public class ShareAdapter extends ArrayAdapter<Object> {

    public ShareAdapter(Context context, Object[] apps) {
        super(context, android.R.layout.select_dialog_item, android.R.id.text1, apps);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter fills text1 with the item's toString here; the lines below replace that
        // text with the real label.
        View row = super.getView(position, convertView, parent);
        // The array is typed Object, so each element must be a ResolveInfo or this cast throws.
        ResolveInfo info = (ResolveInfo) getItem(position);
        PackageManager packageManager = getContext().getPackageManager();
        TextView label = row.findViewById(android.R.id.text1);
        label.setText(info.loadLabel(packageManager));
        label.setCompoundDrawablesWithIntrinsicBounds(info.loadIcon(packageManager), null, null, null);
        // The gap between icon and label is GameSettings' scaled value for 20.
        label.setCompoundDrawablePadding(GameSettings.scaleWidth(20));
        return row;
    }
}
