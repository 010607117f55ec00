package com.valnevik.musicalinstruments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valnevik.musicalinstruments.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * The start (README): the backend stand-in comes up, WelcomeActivity is launched as the host would,
 * the screen it opens is followed, and that screen's texts are printed and drawn to target/start.png.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + Host.server().base());
        final Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return welcome.isFinishing() || welcome.findViewById(R.id.btnNext).getVisibility() == View.VISIBLE;
            }
        });
        Host.advance(6000);
        Intent next = Host.nextStarted(welcome);
        Activity screen = Host.open(next);
        System.out.println("opened " + screen.getClass().getSimpleName() + ":");
        for (String text : Host.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        File png = new File("target/start.png");
        Host.png(screen, png);
        System.out.println("screen drawn to " + png.getPath());
    }
}
