// Stands in for two things merged under one name: WorkManager's Operation.State (the type of
// ImageCacheAdapter.setRequest) and Room's CursorUtil.getColumnIndexOrThrow (q).
package com.bumptech.glide;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public class e_2 {
    public static int q(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
