/*
 * Stand-in for the VideoSlimmer video compressor (com.zolad.videoslimmer), which no registry
 * serves: only its progress listener type, the one member this app uses.
 */
package com.zolad.videoslimmer;

public class VideoSlimmer {

    public interface ProgressListener {

        void onStart();

        void onFinish(boolean result);

        void onProgress(float percent);
    }
}
