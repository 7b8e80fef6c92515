/*
 * Stand-in for the video trimmer library's progress listener (the library is not served by any
 * registry here).  Only the member the app calls: the trim screens and their progress view are
 * told the playing position.
 */
package life.knowledge4.videotrimmer.interfaces;

public interface OnProgressVideoListener {
    /** time: the playing position in milliseconds; max: that position as a percentage of the duration. */
    void updateProgress(int time, float max);
}
