/*
 * Creates the banner page holders for TestEGuideActivity. Each holder gets a start listener that
 * calls the activity's toJump, so starting from any page leaves the guide.
 */
package com.zentavio.show.main;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.zentavio.view.WelcomeViewHolderView;

class WelcomeHolderCreator implements CBViewHolderCreator {

    final TestEGuideActivity activity;

    WelcomeHolderCreator(TestEGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object createHolder() {
        WelcomeViewHolderView welcomeViewHolderView=new WelcomeViewHolderView();
        welcomeViewHolderView.setOnStartListener(() -> activity.toJump());
        return welcomeViewHolderView;
    }

}
