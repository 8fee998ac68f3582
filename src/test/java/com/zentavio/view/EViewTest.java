package com.zentavio.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.my.libcore.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EViewTest {

    /** Errors step down one level at a time; at the stored minimum level the third error ends the test there. */
    @Test
    public void errorsStepDownToTheMinimumLevelAndEndThereAfterThree() {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance(app).put("minVisionLevel", 2);
        EView eView = new EView(app);
        List<String> events = new ArrayList<>();
        eView.setOnChangeInfoListener(new EView.OnChangeInfoListener() {
            @Override public void changeLevel(int level) { events.add("level " + level); }
            @Override public void completeCollection(int level) { events.add("done " + level); }
            @Override public void rightErrorNum(int right, int error) { }
        });
        eView.setParams(100f, 200, 4);

        for (int i = 0; i < 5; i++) eView.noSlide();

        List<String> expected = new ArrayList<>();
        expected.add("level 3");
        expected.add("level 2");
        expected.add("done 2");
        assertEquals(expected, events);
    }
}
