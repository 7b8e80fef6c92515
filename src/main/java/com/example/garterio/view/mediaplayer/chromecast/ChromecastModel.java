/*
 * Connects a local ExoPlayer playlist to a Cast receiver. A LocalVideoServer on port 8080 serves
 * each file path under a numbered /videoN.mp4 name, and an http URL built from the device's IPv4
 * address is loaded on the connected Cast session's remote client. The constructor wires six
 * binding views to ChromecastModel$$ExternalSyntheticLambda1 actions and registers a
 * ChromecastSessionListener with the shared CastContext. paths is indexed by the player's current
 * media item index, so the two must stay in the same order. A successful load hands over to
 * ChromecastModel$$ExternalSyntheticLambda0, which pauses the local player and starts the progress
 * updates.
 */
package com.example.garterio.view.mediaplayer.chromecast;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;

import com.garterio.hammel.databinding.FragmentSearchBinding;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;

import gyoom.hammel.R;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChromecastModel {
    /**
     * Set to true by the load result listener when a load succeeds.
     */
    public boolean iscasting;
    /**
     * File paths in the player's media item order. An index with no entry is treated as an empty
     * path.
     */
    public final ArrayList<String> paths;
    public final FragmentSearchBinding binding;
    public final Context context;
    public final ExoPlayer exoplayer;
    /**
     * Last URL built for casting. It stays empty when the player is null at construction.
     */
    public String videourl;
    public final LocalVideoServer localVideoServer;
    public CastSession castSession;
    public CastContext castContext;
    public SessionManager sessionManager;
    public ChromecastSessionListener sessionManagerListener;
    public ImageButton skipButton;
    public ImageButton rewindButton;
    public ImageButton castnext;
    public ImageButton castprev;
    public ImageButton playButton;
    public RemoteMediaClient mediaClient;
    public SeekBar seekBar;
    public TextView positiontext;
    public TextView durationtext;
    public ImageButton pauseButton;
    public final int SERVER_PORT;

    public ChromecastModel(final Context c, FragmentSearchBinding binding, ArrayList<String> paths, ExoPlayer exoplayer) {
        Intrinsics.checkNotNullParameter((Object) c, "c");
        this.SERVER_PORT = 8080;
        this.binding = binding;
        this.exoplayer = exoplayer;
        this.paths = paths;
        this.context = c;
        this.videourl = "";
        // A failed start is only printed; the model is still built, and its URLs still point at
        // this port.
        this.localVideoServer = new LocalVideoServer(this.SERVER_PORT);
        try {
            this.localVideoServer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // With a player present, the current item's URL is built and registered with the server at
        // once, but nothing is loaded on a device yet.
        if (exoplayer != null) {
            final int currentMediaItemIndex = exoplayer.getCurrentMediaItemIndex();
            final ArrayList<String> paths2 = this.paths;
            String orNull = (String) CollectionsKt.getOrNull(paths2, currentMediaItemIndex);
            if (orNull == null) {
                orNull = "";
            }
            this.videourl = this.getVideoUrl(orNull);
        }
        // The cast controls: the row the binding holds, and its pause and forward buttons.
        this.positiontext = binding.messageTxt;
        this.seekBar = (SeekBar) binding.messageBtn;
        this.durationtext = binding.pastNextLink;
        this.rewindButton = (ImageButton) binding.earthImage;
        this.castprev = (ImageButton) binding.imageView3;
        this.castnext = (ImageButton) binding.linkText;
        this.playButton = (ImageButton) binding.searchBtn;
        // These two views are found by id on the root view. If either id is absent, the
        // setOnClickListener call below throws.
        this.pauseButton = binding.rootView.findViewById(R.id.cast_pause);
        this.skipButton = binding.rootView.findViewById(R.id.cast_forward);
        this.playButton.setOnClickListener(new ChromecastModel$$ExternalSyntheticLambda1(this, 0));
        this.pauseButton.setOnClickListener(new ChromecastModel$$ExternalSyntheticLambda1(this, 1));
        this.skipButton.setOnClickListener(new ChromecastModel$$ExternalSyntheticLambda1(this, 2));
        this.rewindButton.setOnClickListener(new ChromecastModel$$ExternalSyntheticLambda1(this, 3));
        this.castnext.setOnClickListener(new ChromecastModel$$ExternalSyntheticLambda1(this, 4));
        this.castprev.setOnClickListener(new ChromecastModel$$ExternalSyntheticLambda1(this, 5));
        // Any exception during Cast setup is only printed. castContext then stays null, and
        // loadUrlToChromecast throws when called.
        try {
            final CastContext sharedInstance = CastContext.getSharedInstance(c);
            Intrinsics.checkNotNullExpressionValue((Object) sharedInstance, "getSharedInstance(...)");
            this.castContext = sharedInstance;
            final SessionManager sessionManager = sharedInstance.getSessionManager();
            Intrinsics.checkNotNullExpressionValue((Object) sessionManager, "getSessionManager(...)");
            this.sessionManager = sessionManager;
            this.sessionManagerListener = new ChromecastSessionListener(this);
            sessionManager.addSessionManagerListener(this.sessionManagerListener, CastSession.class);
            final View viewById = ((PlayerView) this.binding.progressBar).findViewById(R.id.media_route_button);
            Intrinsics.checkNotNullExpressionValue((Object) viewById, "findViewById(...)");
            CastButtonFactory.setUpMediaRouteButton(c, (MediaRouteButton) viewById);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final String getVideoUrl(final String s) {
        final LocalVideoServer localVideoServer = this.localVideoServer;
        String s2;
        if (localVideoServer != null) {
            final ConcurrentHashMap<String, String> videoPaths = localVideoServer.getVideoPaths();
            final StringBuilder s3 = new StringBuilder("/video");
            s3.append(videoPaths.size());
            s3.append(".mp4");
            s2 = s3.toString();
            videoPaths.put(s2, s);
        } else {
            s2 = null;
        }
        String hostAddress = "";
        try {
            final Iterator<NetworkInterface> iterator = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            int n = 0;
            while (iterator.hasNext()) {
                final Iterator<InetAddress> iterator2 = Collections.list(((NetworkInterface)iterator.next()).getInetAddresses()).iterator();
                while (iterator2.hasNext()) {
                    final InetAddress inetAddress = iterator2.next();
                    if (!inetAddress.isLoopbackAddress()) {
                        final String address = inetAddress.getHostAddress();
                        // first non-loopback address without ':' (IPv4)
                        if (address.indexOf(58) < 0) {
                            hostAddress = address;
                            // n flags the hit so the outer loop stops as well; the inner break
                            // alone only leaves the current interface.
                            n = 1;
                            break;
                        }
                    }
                }
                if (n != 0) {
                    break;
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            hostAddress = "";
        }
        final StringBuilder s4 = new StringBuilder("http://");
        s4.append(hostAddress);
        s4.append(":");
        s4.append(this.SERVER_PORT);
        s4.append(s2);
        return s4.toString();
    }

    /**
     * Advances the local player and casts the path at its resulting index, storing the new URL in
     * videourl. With no player it does nothing.
     */
    public final void loadNextVideo() {
        final ExoPlayer exoplayer = this.exoplayer;
        if (exoplayer != null) {
            // The player's own next action: with no next item (an empty timeline, or the last item
            // with repeat off) it stays, and the current item is cast again.
            exoplayer.seekToNextMediaItem();
        }
        if (exoplayer != null) {
            final int currentMediaItemIndex = exoplayer.getCurrentMediaItemIndex();
            final ArrayList<String> paths = this.paths;
            String orNull;
            if ((orNull = (String) CollectionsKt.getOrNull(paths, currentMediaItemIndex)) == null) {
                orNull = "";
            }
            this.loadUrlToChromecast(this.videourl = this.getVideoUrl(orNull));
        }
    }

    /**
     * Loads s only when the current session is a connected CastSession with a remote client;
     * otherwise it returns without effect. It throws when castContext was never set because Cast
     * setup failed in the constructor.
     */
    public final void loadUrlToChromecast(final String s) {
        final CastContext castContext = this.castContext;
        if (castContext != null) {
            final SessionManager sessionManager = castContext.getSessionManager();
            final Session currentSession = sessionManager.getCurrentSession();
            CastSession castSession;
            if (currentSession != null && currentSession instanceof CastSession) {
                castSession = (CastSession)currentSession;
            }
            else {
                castSession = null;
            }
            if (castSession != null && castSession.isConnected()) {
                final RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                if (remoteMediaClient != null) {
                    // A new callback is registered on every load, so repeated loads stack
                    // callbacks on the same client.
                    // What the registered callback did is not in this tree: it is the base Callback.
                    remoteMediaClient.registerCallback(new RemoteMediaClient.Callback() {});
                }
                if (remoteMediaClient != null) {
                    final MediaMetadata mediaMetadata = new MediaMetadata(1);
                    // The title comes from the mediaSubtitleText view inside the PlayerView; if
                    // that view is missing, getText throws.
                    final String string = ((TextView) ((PlayerView) this.binding.progressBar).findViewById(R.id.mediaSubtitleText)).getText().toString();
                    mediaMetadata.putString("com.google.android.gms.cast.metadata.TITLE", string);
                    final MediaInfo mediaInfo = new MediaInfo.Builder(s).setStreamType(1).setContentType("video/mp4").setMetadata(mediaMetadata).build();
                    // The request starts playback automatically from time 0 at rate 1.0, with s
                    // sent as video/mp4.
                    final MediaLoadRequestData build = new MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).setAutoplay(Boolean.TRUE).setPlaybackRate(1.0).setCurrentTime(0L).build();
                    final PendingResult<RemoteMediaClient.MediaChannelResult> pendingResult = remoteMediaClient.load(build);
                    // onLoaded runs once, whether the load finishes before or after this point.
                    pendingResult.addStatusListener(new ChromecastModel$$ExternalSyntheticLambda0(this));
                }
            }
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("castContext");
            throw null;
        }
    }

    /**
     * Splits milliseconds into hours (wrapped at 24), minutes and seconds, and adds the hour field
     * only when it is non-zero. Example: 3 725 000 gives 01:02:05 and 125 000 gives 02:05. 90 000
     * 000 (25 h) gives 01:00:00, and 86 400 000 gives 00:00 because its hour part wraps to 0.
     */
    public static String formatMilliseconds(long n) {
        final long n2 = n / 3600000 % 24;
        final long n3 = n / 60000;
        final long n4 = 60;
        n /= 1000;
        final long n5 = n3 % n4;
        n %= n4;
        String s;
        if (n2 > 0L) {
            s = String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[] { n2, n5, n }, 3));
        }
        else {
            s = String.format("%02d:%02d", Arrays.copyOf(new Object[] { n5, n }, 2));
        }
        Intrinsics.checkNotNullExpressionValue((Object)s, "format(format, *args)");
        return s;
    }
}
