// Stand-in for the RichLinkPreview library's listener (not served by any registry).
package io.github.ponnamkarthik.richlinkpreview;

public interface ViewListener {
    void onSuccess(boolean status);

    void onError(Exception e);
}
