/*
 * Builds a fresh WebView each time the fragment's view is created. JavaScript has to be on so that
 * the page's script can call FolioView's bridge.
 */
package host.exp.exponent.p.b;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * The page that FolioView holds: a WebView with JavaScript on. FolioView loads the document into it
 * once the page's view is added to it.
 */
public class FolioPageFragment extends Fragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    WebView webView = new WebView(inflater.getContext());
    webView.getSettings().setJavaScriptEnabled(true);
    return webView;
  }
}
