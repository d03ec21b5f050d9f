// Stand-in for pickmedialib's MediaPickerContract: ACTION_GET_CONTENT for the request's type, result as d.a.
package com.quexin.pickmedialib.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContract;
import com.quexin.pickmedialib.c.c;
import com.quexin.pickmedialib.d.a;

public class MediaPickerContract extends ActivityResultContract<c, a> {
    @Override
    public Intent createIntent(Context context, c input) {
        return new Intent(Intent.ACTION_GET_CONTENT).setType(input.mimeType);
    }

    @Override
    public a parseResult(int resultCode, Intent intent) {
        boolean picked = resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null;
        return new a(picked, picked ? intent.getData().toString() : null);
    }
}
