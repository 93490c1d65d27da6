/*
 * Ad manager whose configuration setters accept and discard their arguments. It keeps only the
 * ClientListener given to setListener. Both loader factories return a fresh LiteVersionCallback
 * bound to this manager, so every load attempt ends in the lightweight-SDK error rather than a
 * request. Package code reads the stored listener through the static getListener, which returns
 * null until setListener has been called.
 */
package app.ads;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.av;
import com.google.android.gms.internal.ads.dv;
import com.google.android.gms.internal.ads.gv;
import com.google.android.gms.internal.ads.lv;
import com.google.android.gms.internal.ads.ov;
import com.google.android.gms.internal.ads.wz;
import com.google.android.gms.internal.ads.xu;
import com.google.android.gms.internal.ads.zzbef;
import com.google.android.gms.internal.ads.zzbkr;

public final class AdManagerStub extends AdManagerBase {
    /**
     * The only state this manager holds. setListener writes it, with a later call replacing the
     * earlier listener, and getListener reads it.
     */
    private ClientListener listener;

    /**
     * Static so that package code holding only the stub, such as a loader's owner field, can reach
     * the listener.
     */
    static ClientListener getListener(AdManagerStub stub) {
        return stub.listener;
    }

    @Override
    public final void setAdListener(xu adListener) {
    }

    @Override
    public final void setListener(ClientListener clientListener) {
        this.listener = clientListener;
    }

    @Override
    public final void setCustomTemplateAdListener(ov customListener) {
    }

    @Override
    public final void addCustomListener(String name, gv listener, dv clickListener) {
    }

    @Override
    public final void setVideoController(wz controller) {
    }

    @Override
    public final void setOnAdClosedListener(zzbkr zzbkr) {
    }

    @Override
    public final void setAdManagerViewOptions(AdManagerAdViewOptions adManagerAdViewOptions) {
    }

    /**
     * Same result as createLoader: each call builds a new LiteVersionCallback, with null for the
     * marker argument.
     */
    public final AdLoader newLoader() {
        return new LiteVersionCallback(this, null);
    }

    @Override
    public final void setImpressionListener(av impressionListener) {
    }

    @Override
    public final AdLoader createLoader() {
        return new LiteVersionCallback(this, null);
    }

    @Override
    public final void setAdUnit(lv adUnitListener, zzq zzq) {
    }

    @Override
    public final void setNativeOptions(zzbef zzbef) {
    }

    @Override
    public final void setPublisherViewOptions(PublisherAdViewOptions publisherAdViewOptions) {
    }

    @Override
    public final void setAppEventListener(AppEventListener appEventListener) {
    }
}
