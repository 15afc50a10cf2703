/*
 * Checks ReactFolioViewManager and FolioView together through ReactFolioExample's helpers. Every
 * view is created with tag 21 in a resumed FragmentActivity, and the mocked dispatcher records
 * each event for assertEvents. JUnit makes a new instance for each test, so the activity, mock and
 * manager fields never carry state between tests. The page checks read only the WebView's latest
 * load or latest script, so each assert has to follow the call whose effect it checks.
 */
package host.exp.exponent.folioreader.react;

import static host.exp.exponent.folioreader.react.ReactFolioExample.bridge;
import static host.exp.exponent.folioreader.react.ReactFolioExample.evaluated;
import static host.exp.exponent.folioreader.react.ReactFolioExample.loaded;
import static host.exp.exponent.folioreader.react.ReactFolioExample.page;
import static host.exp.exponent.folioreader.react.ReactFolioExample.reactContext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.events.EventDispatcher;

import host.exp.exponent.p.b.FolioEvent;
import host.exp.exponent.p.b.FolioView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL;

@RunWith(RobolectricTestRunner.class)
public class ReactFolioViewManagerTest {
  private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
  private final EventDispatcher dispatcher = mock(EventDispatcher.class);
  private final ReactFolioViewManager manager = ReactFolioExample.manager(activity);

  private FolioView show(Object... props) {
    return ReactFolioExample.show(manager, activity, dispatcher, 21, props);
  }

  @Test
  public void registersTheReaderViewWithItsCommandsAndEvents() {
    assertEquals("RCTFolioView", manager.getName());
    // The ids that JS sends for the four commands it can call by name.
    assertEquals(Map.of("scrollToLast", 6, "scrollToFirst", 7, "endSelectionMode", 8, "setHtml", 9),
        manager.getCommandsMap());
    Map<?, ?> events = manager.getExportedCustomDirectEventTypeConstants();
    // Direct events, each mapped to the JS prop that receives it.
    assertEquals(MapBuilder.of("registrationName", "onSelectionChanged"), events.get("folioViewSelectionChanged"));
    assertEquals(MapBuilder.of("registrationName", "onSelectionEnd"), events.get("folioViewSelectionEnd"));
    assertEquals(MapBuilder.of("registrationName", "onPress"), events.get("folioViewPress"));
    assertEquals(MapBuilder.of("registrationName", "onDistractionFreeModeChanged"),
        events.get("folioViewDistractionFreeModeChanged"));
  }

  @Test
  public void holdsAndSizesItsPageFragmentOnceAttached() {
    FolioView view = show("fragmentTag", "page-1");
    Fragment page = activity.getSupportFragmentManager().findFragmentByTag("page-1");
    assertTrue(page.getView() instanceof WebView);
    // The fragment's view sits inside the FolioView that show() attached.
    assertSame(view, page.getView().getParent());
    assertTrue(((WebView) page.getView()).getSettings().getJavaScriptEnabled());
    // The 480 by 800 comes from show's frame, which measureAndLayout passes down after the looper
    // idles.
    assertEquals(480, page.getView().getMeasuredWidth());
    assertEquals(800, page.getView().getMeasuredHeight());
  }

  @Test
  public void refusesAnActivityThatIsNotAFragmentActivity() {
    Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
    // createView, given no props, is expected to throw when the context's activity is a plain
    // Activity.
    assertThrows(IllegalStateException.class, () -> manager.createView(22, reactContext(plain, dispatcher), null, null, null));
  }

  @Test
  public void showsTheHtmlOfThePropAndOfCommandNine() {
    FolioView view = show("html", "<p>First</p>");
    assertTrue(loaded(view).contains("<body><p>First</p></body>"));
    manager.receiveCommand(view, ReactFolioViewManager.COMMAND_SET_HTML, JavaOnlyArray.of("<p>Second</p>"));
    assertTrue(loaded(view).contains("<body><p>Second</p></body>"));
    // Null arguments leave the last loaded document as it was.
    manager.receiveCommand(view, ReactFolioViewManager.COMMAND_SET_HTML, null);
    assertTrue(loaded(view).contains("<body><p>Second</p></body>"));
    // A null prop, by contrast, loads an empty body.
    manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("html", null)));
    assertTrue(loaded(view).contains("<body></body>"));
  }

  @Test
  public void settingsReachThePageStyleWithoutSendingTheHtmlAgain() {
    FolioView view = show("html", "<p>Text</p>", "backgroundColor", 0xff336699, "font", 1, "fontSize", 20,
        "lineHeight", 30, "direction", 1);
    // 0xff336699 becomes #336699ff, with RGB first and alpha last, as CSS reads eight hex digits.
    assertTrue(loaded(view).contains("background-color: #336699ff; } body { margin: 0; padding: 16px;"
        + " font-family: sans-serif; font-size: 20px; line-height: 30px; user-select: none; } body { box-sizing: border-box;"));
    // The same ARGB value colours the view itself.
    assertEquals(0xff336699, ((ColorDrawable) view.getBackground()).getColor());
    // Kept so that the identity check below can prove no restyle reloads the document.
    LoadDataWithBaseURL document = shadowOf(page(view)).getLastLoadDataWithBaseURL();

    manager.receiveCommand(view, ReactFolioViewManager.COMMAND_SET_BACKGROUND_COLOR, JavaOnlyArray.of(0xff000000));
    manager.receiveCommand(view, ReactFolioViewManager.COMMAND_SET_FONT, JavaOnlyArray.of(2));
    manager.receiveCommand(view, ReactFolioViewManager.COMMAND_SET_FONT_SIZE, JavaOnlyArray.of(12));
    manager.receiveCommand(view, ReactFolioViewManager.COMMAND_SET_LINE_HEIGHT, JavaOnlyArray.of(18));
    manager.receiveCommand(view, ReactFolioViewManager.COMMAND_SET_DIRECTION, JavaOnlyArray.of(2));
    // Checks the script left by the last command: direction 2 sent by command still leaves the
    // column rules in place.
    assertTrue(evaluated(view).contains("#000000ff; } body { margin: 0; padding: 16px; font-family: monospace;"
        + " font-size: 12px; line-height: 18px; user-select: none; } body { box-sizing"));
    // The direction prop with 2 drops the column rules.
    manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("direction", 2)));
    assertFalse(evaluated(view).contains("column-width"));
    // Still the same load: five commands and a prop changed only the style element.
    assertSame(document, shadowOf(page(view)).getLastLoadDataWithBaseURL());

    // The setting map sets all five values with a single restyle.
    manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("setting", JavaOnlyMap.of(
        "backgroundColor", 0xffffffff, "font", 0, "fontSize", 16, "lineHeight", 24, "direction", 1))));
    String style = "#ffffffff; } body { margin: 0; padding: 16px; font-family: serif; font-size: 16px;"
        + " line-height: 24px; user-select: none; } body { box-sizing";
    assertTrue(evaluated(view).contains(style));
    // A null setting keeps the values, so the next document is built with them.
    manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("setting", null)));
    manager.receiveCommand(view, ReactFolioViewManager.COMMAND_SET_HTML, JavaOnlyArray.of("<p>Next</p>"));
    assertTrue(loaded(view).contains(style));
    // Makes the latest script a scroll, so the style found after the hook below can only come from
    // onPageFinished.
    manager.receiveCommand(view, ReactFolioViewManager.COMMAND_SCROLL_TO_FIRST, null);
    // Calls the page-finished hook by hand, as a loaded page would.
    shadowOf(page(view)).getWebViewClient().onPageFinished(page(view), null);
    assertTrue(evaluated(view).contains(style));
    // Direction command 0 removes the columns.
    manager.receiveCommand(view, ReactFolioViewManager.COMMAND_SET_DIRECTION, JavaOnlyArray.of(0));
    assertFalse(evaluated(view).contains("column-width"));
  }

  @Test
  public void scrollsToTheFirstAndLastOfTheContentInItsDirection() {
    // With no props the direction is vertical, so scrolling to the last goes down.
    FolioView view = show();
    manager.receiveCommand(view, ReactFolioViewManager.COMMAND_SCROLL_TO_FIRST, null);
    assertEquals("window.scrollTo(0, 0)", evaluated(view));
    manager.receiveCommand(view, ReactFolioViewManager.COMMAND_SCROLL_TO_LAST, null);
    assertEquals("window.scrollTo(0, document.documentElement.scrollHeight)", evaluated(view));
    // Direction 1 makes scrolling to the last go sideways.
    manager.receiveCommand(view, ReactFolioViewManager.COMMAND_SET_DIRECTION, JavaOnlyArray.of(1));
    manager.receiveCommand(view, ReactFolioViewManager.COMMAND_SCROLL_TO_LAST, null);
    assertEquals("window.scrollTo(document.documentElement.scrollWidth, 0)", evaluated(view));
  }

  @Test
  public void reportsSelectionsAndEndsThem() {
    // editMode true lets the text be selected from the first load on.
    FolioView view = show("editMode", true);
    assertTrue(loaded(view).contains("user-select: text;"));
    bridge(view).onSelectionChanged("bright cold day");
    // The first empty selection ends the open one; the second finds none open and sends nothing.
    bridge(view).onSelectionChanged("");
    bridge(view).onSelectionChanged("");
    // Runs the bridge's posted work, as the UI thread would.
    shadowOf(Looper.getMainLooper()).idle();
    manager.receiveCommand(view, ReactFolioViewManager.COMMAND_END_SELECTION_MODE, null);
    assertEquals("window.getSelection().removeAllRanges()", evaluated(view));
    // The second selection end comes from command 8, which sends one whether or not a selection is
    // open.
    assertEvents("folioViewSelectionChanged", "bright cold day", "folioViewSelectionEnd", null,
        "folioViewSelectionEnd", null);
    manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("editMode", false)));
    assertTrue(evaluated(view).contains("user-select: none;"));
  }

  @Test
  public void tapsReportPressesAndFlipDistractionFreeMode() {
    FolioView view = show();
    bridge(view).onPress();
    // Each tap flips the mode, so two taps report true and then false.
    bridge(view).onPress();
    shadowOf(Looper.getMainLooper()).idle();
    assertEvents("folioViewPress", null, "folioViewDistractionFreeModeChanged", true,
        "folioViewPress", null, "folioViewDistractionFreeModeChanged", false);
  }

  @Test
  public void dropRemovesThePageFragmentAndEndsTheEvents() {
    FolioView view = show("fragmentTag", "page-2");
    // Taken before the drop, while the WebView and its interface still exist.
    FolioView.Bridge bridge = bridge(view);
    manager.onDropViewInstance(view);
    assertNull(activity.getSupportFragmentManager().findFragmentByTag("page-2"));
    // The fragment's WebView left the view along with the fragment.
    assertEquals(0, view.getChildCount());
    // A late call from the page dispatches nothing once the view is destroyed.
    bridge.onPress();
    shadowOf(Looper.getMainLooper()).idle();
    // Also proves that show() itself dispatched nothing.
    verifyNoInteractions(dispatcher);
  }

  /** Each event's name and value, in order, all from the view. */
  private void assertEvents(Object... namesAndValues) {
    ArgumentCaptor<FolioEvent> events = ArgumentCaptor.forClass(FolioEvent.class);
    // One dispatch for each name and value pair, and no more.
    verify(dispatcher, times(namesAndValues.length / 2)).dispatchEvent(events.capture());
    for (int i = 0; i < namesAndValues.length; i += 2) {
      FolioEvent event = events.getAllValues().get(i / 2);
      assertEquals(namesAndValues[i], event.getEventName());
      assertEquals(namesAndValues[i + 1], event.getValue());
      // Every event carries tag 21, the tag that show() gives.
      assertEquals(21, event.getViewTag());
    }
  }
}
