package com.zenvirel.renqiupolice.bus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirel.renqiupolice.standin.Buses;
import com.zenvirel.renqiupolice.StandIns;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/** The texts a screen shows, and the bus stand-in's clock. */
public final class Screens {

    private Screens() {
    }

    /** The texts of the shown TextViews under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden and gone views are skipped along with their whole subtree, so a visible TextView
        // inside an invisible parent is never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Sets the bus stand-in's clock to this time of today. */
    public static void busClock(String time) {
        // The time must be ISO local time such as "08:30", or LocalTime.parse throws. It is placed
        // on today's date in the JVM default zone before being turned into epoch milliseconds.
        StandIns.bus().module(Buses.class).setClock(LocalDate.now().atTime(LocalTime.parse(time))
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }
}
