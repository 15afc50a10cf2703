package host.exp.exponent.p.b;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.facebook.react.uimanager.events.EventDispatcher;
import com.folioreader.a_2.Direction;

/**
 * The reader view: holds a FolioPageFragment, whose WebView shows the HTML given to this view as one
 * whole document.
 */
public class FolioView extends FrameLayout {
  private FragmentManager fragmentManager;
  private EventDispatcher eventDispatcher;
  private String fragmentTag;
  private FolioPageFragment page;
  private WebView webView;
  private boolean destroyed;
  private String html = "";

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

  public void setFont(int font) {
  }

  public void setFontSize(int fontSize) {
  }

  public void setLineHeight(int lineHeight) {
  }

  public void setDirection(Direction direction) {
  }

  public void applyDirection(Direction direction) {
  }

  public void applySettings(int backgroundColor, int font, int fontSize, int lineHeight, Direction direction) {
  }

  public void setEditMode(boolean editMode) {
  }

  public void scrollToFirst() {
  }

  public void scrollToLast() {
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
          + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>"
          + html + "</body></html>", "text/html", "UTF-8", null);
    }
  }
}
