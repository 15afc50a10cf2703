package host.exp.exponent.folioreader.react;

import static host.exp.exponent.folioreader.react.ReactFolioExample.loaded;
import static host.exp.exponent.folioreader.react.ReactFolioExample.page;
import static host.exp.exponent.folioreader.react.ReactFolioExample.reactContext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import android.app.Activity;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.events.EventDispatcher;

import host.exp.exponent.p.b.FolioView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
    assertEquals(Map.of("scrollToLast", 6, "scrollToFirst", 7, "endSelectionMode", 8, "setHtml", 9),
        manager.getCommandsMap());
    Map<?, ?> events = manager.getExportedCustomDirectEventTypeConstants();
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
    assertSame(view, page.getView().getParent());
    assertTrue(((WebView) page.getView()).getSettings().getJavaScriptEnabled());
    assertEquals(480, page.getView().getMeasuredWidth());
    assertEquals(800, page.getView().getMeasuredHeight());
  }

  @Test
  public void refusesAnActivityThatIsNotAFragmentActivity() {
    Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
    assertThrows(IllegalStateException.class, () -> manager.createView(22, reactContext(plain, dispatcher), null, null, null));
  }

  @Test
  public void showsTheHtmlOfThePropAndOfCommandNine() {
    FolioView view = show("html", "<p>First</p>");
    assertTrue(loaded(view).contains("<body><p>First</p></body>"));
    manager.receiveCommand(view, ReactFolioViewManager.COMMAND_SET_HTML, JavaOnlyArray.of("<p>Second</p>"));
    assertTrue(loaded(view).contains("<body><p>Second</p></body>"));
    manager.receiveCommand(view, ReactFolioViewManager.COMMAND_SET_HTML, null);
    assertTrue(loaded(view).contains("<body><p>Second</p></body>"));
  }

  @Test
  public void dropRemovesThePageFragment() {
    FolioView view = show("fragmentTag", "page-2");
    manager.onDropViewInstance(view);
    assertNull(activity.getSupportFragmentManager().findFragmentByTag("page-2"));
    assertEquals(0, view.getChildCount());
  }
}
