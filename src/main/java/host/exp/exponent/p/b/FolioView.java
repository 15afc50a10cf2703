package host.exp.exponent.p.b;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.facebook.react.uimanager.events.EventDispatcher;
import com.folioreader.a_2.Direction;

import java.util.Locale;

import org.json.JSONObject;

/**
 * The reader view: holds a FolioPageFragment, whose WebView shows the HTML given to this view as one
 * whole document, styled by the reader settings.
 */
public class FolioView extends FrameLayout {
  /** The CSS font families that the font setting picks by index. */
  private static final String[] FONTS = {"serif", "sans-serif", "monospace", "cursive", "fantasy"};

  private FragmentManager fragmentManager;
  private EventDispatcher eventDispatcher;
  private String fragmentTag;
  private FolioPageFragment page;
  private WebView webView;
  private boolean destroyed;
  private String html = "";
  private int backgroundColor = Color.WHITE;
  private int font;
  private int fontSize = 16;
  private int lineHeight = 24;
  private Direction direction = Direction.VERTICAL;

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
      // Settings changed while a document was loading reached the one before it.
      webView.setWebViewClient(new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
          applyStyle();
        }
      });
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
    post(measureAndLayout);
  }

  public void setHtml(String html) {
    this.html = html;
    render();
  }

  /** The colour (ARGB) is the page's background behind the text as well as this view's. */
  @Override
  public void setBackgroundColor(int backgroundColor) {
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

  public void applyDirection(Direction direction) {
    setDirection(direction);
  }

  /** Sets all five and restyles the page once, without sending the HTML again. */
  public void applySettings(int backgroundColor, int font, int fontSize, int lineHeight, Direction direction) {
    super.setBackgroundColor(backgroundColor);
    this.backgroundColor = backgroundColor;
    this.font = font;
    this.fontSize = fontSize;
    this.lineHeight = lineHeight;
    this.direction = direction;
    applyStyle();
  }

  public void setEditMode(boolean editMode) {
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
  }

  public void destroy() {
    destroyed = true;
    if (page != null) {
      fragmentManager.beginTransaction().remove(page).commitNowAllowingStateLoss();
      page = null;
    }
  }

  private void render() {
    if (webView != null) {
      webView.loadDataWithBaseURL(null, "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
          + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
          + "<style id=\"folio-style\">" + style() + "</style></head><body>"
          + html + "</body></html>", "text/html", "UTF-8", null);
    }
  }

  private void applyStyle() {
    evaluate("document.getElementById('folio-style').textContent = " + JSONObject.quote(style()));
  }

  private void evaluate(String script) {
    if (webView != null) {
      webView.evaluateJavascript(script, null);
    }
  }

  /** Horizontal lays the text out in columns one screen wide, side by side. */
  private String style() {
    return String.format(Locale.US, "html { background-color: #%06x%02x; } body { margin: 0; padding: 16px;"
        + " font-family: %s; font-size: %dpx; line-height: %dpx; }%s",
        backgroundColor & 0xffffff, backgroundColor >>> 24, FONTS[font], fontSize, lineHeight,
        direction == Direction.HORIZONTAL ? " body { box-sizing: border-box; height: 100vh;"
            + " column-width: calc(100vw - 32px); column-gap: 32px; }" : "");
  }
}
