/*
 * Once init has given it a FragmentManager and a dispatcher, the view adds a FolioPageFragment
 * into itself on attaching, using its own id as the container. When the fragment's WebView arrives
 * in onViewAdded, the bridge and the page-finished hook are set up and the document is loaded. The
 * setters for props and commands keep their values in fields. A change of HTML reloads the whole
 * document, while a change of style only replaces the style element's text by script. The page's
 * script calls Bridge, which moves each call to the UI thread and dispatches FolioEvents until
 * destroy().
 */
package host.exp.exponent.p.b;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.folioreader.a_2.Direction;

import java.util.Locale;

import org.json.JSONObject;

/**
 * The reader view: holds a FolioPageFragment, whose WebView shows the HTML given to this view as one
 * whole document, styled by the reader settings. The page's script reports selections and taps,
 * which this view sends on as the events that ReactFolioViewManager exports.
 */
public class FolioView extends FrameLayout {
  /** The CSS font families that the font setting picks by index. */
  private static final String[] FONTS = {"serif", "sans-serif", "monospace", "cursive", "fantasy"};

  /**
   * Set by init, which must come before the view is attached, because onAttachedToWindow and
   * destroy both use it.
   */
  private FragmentManager fragmentManager;
  private EventDispatcher eventDispatcher;
  private String fragmentTag;
  private FolioPageFragment page;
  private WebView webView;
  /**
   * Once true, no page is added again and send() drops every event.
   */
  private boolean destroyed;
  private String html = "";
  private int backgroundColor = Color.WHITE;
  /**
   * An index into FONTS, so 0 to 4; style() throws for any other value.
   */
  private int font;
  private int fontSize = 16;
  private int lineHeight = 24;
  private Direction direction = Direction.VERTICAL;
  private boolean editMode;
  /**
   * Whether the last selection reported was non-empty, so a run of empty selections sends only one
   * selection end.
   */
  private boolean selecting;
  private boolean distractionFreeMode;

  /**
   * Measures the view at exactly its current size and lays it out in place, which passes that
   * frame, e.g. 480 by 800, down to the page's WebView.
   */
  private final Runnable measureAndLayout = () -> {
    measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
    layout(getLeft(), getTop(), getRight(), getBottom());
  };

  public FolioView(Context context) {
    super(context);
  }

  public void init(FragmentManager fragmentManager, EventDispatcher eventDispatcher) {
    this.fragmentManager = fragmentManager;
    this.eventDispatcher = eventDispatcher;
  }

  public void setFragmentTag(String fragmentTag) {
    this.fragmentTag = fragmentTag;
  }

  /** React Native has set this view's id to its tag by now: the page goes into this view by it. */
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The null check keeps a detach and reattach from adding a second page. commitNow runs the
    // transaction at once, and allowing state loss avoids the exception a commit throws after the
    // activity's state has been saved.
    if (page == null && !destroyed) {
      page = new FolioPageFragment();
      fragmentManager.beginTransaction().add(getId(), page, fragmentTag).commitNowAllowingStateLoss();
    }
  }

  @Override
  public void onViewAdded(View child) {
    super.onViewAdded(child);
    if (child instanceof WebView) {
      webView = (WebView) child;
      // "folio" is the name by which the script in render() calls the bridge.
      webView.addJavascriptInterface(new Bridge(), "folio");
      // A loaded document takes the settings in force: those changed while it loaded reached the one before.
      webView.setWebViewClient(new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
          applyStyle();
        }
      });
      // Any setHtml call made before the WebView existed found it null, so the stored HTML is
      // loaded now.
      render();
    }
  }

  @Override
  public void onViewRemoved(View child) {
    super.onViewRemoved(child);
    if (child == webView) {
      webView = null;
    }
  }

  /** React Native lays out none of this view's children, so a late page is laid out here. */
  @Override
  public void requestLayout() {
    super.requestLayout();
    // Posted, so the measure runs later on the UI thread with the size the view has by then.
    post(measureAndLayout);
  }

  /** Null, as when JS removes the prop, shows an empty page. */
  public void setHtml(String html) {
    this.html = html == null ? "" : html;
    render();
  }

  /** The colour (ARGB) is the page's background behind the text as well as this view's. */
  @Override
  public void setBackgroundColor(int backgroundColor) {
    // Each setter passes its own argument, which shadows the field of the same name, together with
    // the other four fields as they are.
    applySettings(backgroundColor, font, fontSize, lineHeight, direction);
  }

  public void setFont(int font) {
    applySettings(backgroundColor, font, fontSize, lineHeight, direction);
  }

  /** In CSS pixels, as is the line height. */
  public void setFontSize(int fontSize) {
    applySettings(backgroundColor, font, fontSize, lineHeight, direction);
  }

  public void setLineHeight(int lineHeight) {
    applySettings(backgroundColor, font, fontSize, lineHeight, direction);
  }

  public void setDirection(Direction direction) {
    applySettings(backgroundColor, font, fontSize, lineHeight, direction);
  }

  /** Sets all five and restyles the page once, without sending the HTML again. */
  public void applySettings(int backgroundColor, int font, int fontSize, int lineHeight, Direction direction) {
    // Calls super because this class's own override would call back into applySettings without
    // end.
    super.setBackgroundColor(backgroundColor);
    this.backgroundColor = backgroundColor;
    this.font = font;
    this.fontSize = fontSize;
    this.lineHeight = lineHeight;
    this.direction = direction;
    // Before the WebView exists this does nothing, and render() later picks up the fields.
    applyStyle();
  }

  /** True lets the page's text be selected. */
  public void setEditMode(boolean editMode) {
    this.editMode = editMode;
    applyStyle();
  }

  public void scrollToFirst() {
    evaluate("window.scrollTo(0, 0)");
  }

  /** To the end of the content: its bottom, or its last column when horizontal. */
  public void scrollToLast() {
    evaluate(direction == Direction.HORIZONTAL
        ? "window.scrollTo(document.documentElement.scrollWidth, 0)"
        : "window.scrollTo(0, document.documentElement.scrollHeight)");
  }

  public void endSelectionMode() {
    evaluate("window.getSelection().removeAllRanges()");
    selecting = false;
    // Sent even when no selection was open.
    send("folioViewSelectionEnd", null, null);
  }

  public void destroy() {
    destroyed = true;
    if (page != null) {
      // Removing the fragment takes its WebView out of this view, so onViewRemoved clears webView.
      fragmentManager.beginTransaction().remove(page).commitNowAllowingStateLoss();
      page = null;
    }
  }

  private void render() {
    if (webView != null) {
      // There is no base URL, and the HTML goes into the body exactly as given. The style element
      // carries the id that applyStyle replaces, and the script's listeners call the Bridge
      // methods under the name folio.
      webView.loadDataWithBaseURL(null, "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
          + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
          + "<style id=\"folio-style\">" + style() + "</style><script>"
          + "document.addEventListener('selectionchange', function () {"
          + " folio.onSelectionChanged(String(window.getSelection())); });"
          + "document.addEventListener('click', function () { folio.onPress(); });</script></head><body>"
          + html + "</body></html>", "text/html", "UTF-8", null);
    }
  }

  private void applyStyle() {
    // JSONObject.quote turns the CSS into a quoted JS string literal, with quotes and backslashes
    // escaped.
    evaluate("document.getElementById('folio-style').textContent = " + JSONObject.quote(style()));
  }

  private void evaluate(String script) {
    if (webView != null) {
      webView.evaluateJavascript(script, null);
    }
  }

  /** Horizontal lays the text out in columns one screen wide, side by side. */
  private String style() {
    // Android's ARGB puts alpha in the top byte, while CSS reads #RRGGBBAA, so 0xff336699 gives
    // #336699ff. In the column layout the body is one screen tall, and each column is the viewport
    // width less the 32px of padding, with a 32px gap. Locale.US keeps the digits ASCII.
    return String.format(Locale.US, "html { background-color: #%06x%02x; } body { margin: 0; padding: 16px;"
        + " font-family: %s; font-size: %dpx; line-height: %dpx; user-select: %s; }%s",
        backgroundColor & 0xffffff, backgroundColor >>> 24, FONTS[font], fontSize, lineHeight,
        editMode ? "text" : "none",
        direction == Direction.HORIZONTAL ? " body { box-sizing: border-box; height: 100vh;"
            + " column-width: calc(100vw - 32px); column-gap: 32px; }" : "");
  }

  private void send(String name, String key, Object value) {
    if (!destroyed) {
      // The tag that React Native set as this view's id tells JS which view the event comes from.
      eventDispatcher.dispatchEvent(new FolioEvent(UIManagerHelper.getSurfaceId(this), getId(), name, key, value));
    }
  }

  /** What the page's script calls, on a thread of the WebView's own: each call goes on on the UI thread. */
  public final class Bridge {
    /** An empty text ends a selection. */
    @JavascriptInterface
    public void onSelectionChanged(String text) {
      post(() -> {
        if (!text.isEmpty()) {
          selecting = true;
          send("folioViewSelectionChanged", "text", text);
        } else if (selecting) {
          selecting = false;
          send("folioViewSelectionEnd", null, null);
        }
      });
    }

    /** A tap flips distraction-free mode. */
    @JavascriptInterface
    public void onPress() {
      post(() -> {
        send("folioViewPress", null, null);
        // The press goes out first, then the new mode.
        distractionFreeMode = !distractionFreeMode;
        send("folioViewDistractionFreeModeChanged", "distractionFreeMode", distractionFreeMode);
      });
    }
  }
}
