// Stand-in for com.uuzuche.lib_zxing.activity.CaptureActivity (not served by the registry), the
// library's scan screen. The camera is a device and is not stood in: the screen decodes the
// frames (bitmaps) it is handed through decode(Bitmap), as the camera preview would hand them on,
// with the served zxing core. The first frame that holds a code ends the screen with RESULT_OK and
// the extras CodeUtils.RESULT_TYPE = RESULT_SUCCESS and CodeUtils.RESULT_STRING = its text; frames
// without a code are passed over. Back cancels (RESULT_CANCELED, no data).
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setBackgroundColor(Color.BLACK);
        hint.setTextColor(Color.WHITE);
        hint.setGravity(Gravity.CENTER);
        hint.setText("将二维码放入框内，即可自动扫描");
        setContentView(hint);
    }

    /** Decodes a frame; true when it held a code, whose text is then the screen's result. */
    public boolean decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        String text;
        try {
            text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
        bundle.putString(CodeUtils.RESULT_STRING, text);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
        return true;
    }
}
