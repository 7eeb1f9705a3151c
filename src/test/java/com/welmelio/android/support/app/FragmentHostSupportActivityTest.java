/*
 * Checks two things under Robolectric. First, FragmentHostSupportActivity, started from an intent
 * made by its Builder, shows a BaseFragment with the given arguments in R.id.fragment_container
 * and finishes on back. Second, SessionEvents delivers sign-in and sign-out only to listeners
 * started with the same tag. Both tests idle the main looper before asserting, because fragment
 * transactions and the event delivery run from it.
 */
package com.welmelio.android.support.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.LA.MyLA311.R;

import f.d.a.b.util.SessionEvents;

import lib.support.ui.core.SessionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FragmentHostSupportActivityTest {

    /** The host shows the fragment class named in its intent, with the intent's arguments. */
    @Test
    public void showsTheFragmentFromItsIntentAndFinishesOnBack() {
        Bundle arguments = new Bundle();
        arguments.putString("key", "value");
        Intent intent = new FragmentHostSupportActivity.Builder()
                .withContext(RuntimeEnvironment.getApplication())
                .withFragmentClass(org.dalrovio.myla311.ui.BaseFragment.class)
                .withArguments(arguments)
                .build();
        // setup() takes the activity through create, start and resume; the idle that follows lets
        // any pending fragment transaction commit before the lookup.
        ActivityController<FragmentHostSupportActivity> controller =
                Robolectric.buildActivity(FragmentHostSupportActivity.class, intent).setup();
        FragmentHostSupportActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof org.dalrovio.myla311.ui.BaseFragment);
        // The fragment holds the bundle given to withArguments, checked here by its one key.
        assertEquals("value", shown.getArguments().getString("key"));

        // The only back stack entry is never popped: back finishes the activity instead.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Session events reach only the listeners registered under the same tag. */
    @Test
    public void sessionEventsAreScopedByTag() {
        Application context = RuntimeEnvironment.getApplication();
        final List<String> received = new ArrayList<>();
        // Two instances with different tags, each with its own listener, both on the application
        // context.
        SessionEvents app = new SessionEvents("app");
        SessionEvents other = new SessionEvents("other");
        app.startListening(context, new SessionListener() {
            @Override
            public void onSignedIn(Bundle parameters) {
                received.add("signedIn");
            }

            @Override
            public void onSignedOut(Bundle parameters) {
                received.add("signedOut");
            }
        });
        // This listener adds "other" on sign-in, so a sign-in wrongly delivered to this tag would
        // show in the list.
        other.startListening(context, new SessionListener() {
            @Override
            public void onSignedIn(Bundle parameters) {
                received.add("other");
            }
        });

        SessionEvents.sendSignIn(context, "app");
        SessionEvents.sendSignOut(context, "app");
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly two entries, in the order sent, show the app listener received each event once.
        assertEquals(2, received.size());
        assertEquals("signedIn", received.get(0));
        assertEquals("signedOut", received.get(1));
        assertFalse(received.contains("other"));
        // Both listeners are stopped so they do not stay registered on the shared application
        // context after the test.
        app.stopListening(context);
        other.stopListening(context);
    }
}
