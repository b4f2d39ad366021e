/*
 * Checks that VideoController hands its lifecycle callbacks on in either order of the two a calls.
 * The controller here is a bst lambda that records every btw it receives, and each test expects
 * exactly one, wrapping the same callbacks object.
 */
package com.google.android.gms.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.gms.internal.ads.bst;
import com.google.android.gms.internal.ads.btw;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class VideoControllerTest {
    final List<btw> registered = new ArrayList<>();
    /**
     * bst has one method, so the list's add stands in as a controller that keeps whatever it is
     * handed.
     */
    final bst controller = registered::add;
    final VideoController.VideoLifecycleCallbacks callbacks = new VideoController.VideoLifecycleCallbacks();

    @Test
    public void callbacksAreRegisteredOnAControllerThatComesAfterThem() {
        VideoController video = new VideoController();
        video.a(callbacks);
        // Callbacks given before any controller exists must not reach anything yet.
        assertEquals(0, registered.size());
        video.a(controller);
        assertEquals(1, registered.size());
        assertSame(callbacks, registered.get(0).callbacks);
    }

    @Test
    public void callbacksAreRegisteredOnAControllerThatIsAlreadyThere() {
        VideoController video = new VideoController();
        video.a(controller);
        video.a(callbacks);
        assertEquals(1, registered.size());
        assertSame(callbacks, registered.get(0).callbacks);
    }
}
