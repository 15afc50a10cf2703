/*
 * Builds just enough of React Native around a FolioView to run it under Robolectric. reactContext
 * makes a context in which every native-module lookup gives a mocked UIManagerModule holding the
 * given dispatcher, and show creates, sizes and attaches a view through the real manager. page,
 * loaded, evaluated and bridge read the WebView's latest load, its latest script and its JS
 * interface from its Robolectric shadow. run() walks one view through props, commands, page
 * callbacks and the drop, printing each result. ReactFolioViewManagerTest reuses the same helpers.
 */
package host.exp.exponent.folioreader.react;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.views.view.ReactViewGroup;

import host.exp.exponent.p.b.FolioEvent;
import host.exp.exponent.p.b.FolioView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays React Native's part, and no more, around the reader view under Robolectric, and
 * prints what the page loads after each step. Run with {@code mvn -q test -Dtest=ReactFolioExample}
 * and, for a page of your own, {@code -Dfolio.html=FILE}.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactFolioExample {
  /** A context resumed with the activity, whose UIManagerModule hands out the dispatcher. */
  static ThemedReactContext reactContext(Activity activity, EventDispatcher dispatcher) {
    ReactApplicationContext applicationContext = new ReactApplicationContext(activity.getApplication());
    // Makes the context report this activity as its current one.
    applicationContext.onHostResume(activity);
    UIManagerModule uiManager = mock(UIManagerModule.class);
    when(uiManager.getEventDispatcher()).thenReturn(dispatcher);
    return new ThemedReactContext(applicationContext, activity) {
      @Override
      public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        // Every module class gets the mock; Class.cast throws ClassCastException when the mock is
        // not of the requested type.
        return moduleClass.cast(uiManager);
      }
    };
  }

  /**
   * The package's manager creates the view by React Native's own prop path and gives it its frame; then
   * it joins a React Native view group, which lays out none of its children, in the activity's content.
   */
  static FolioView show(ReactFolioViewManager manager, FragmentActivity activity, EventDispatcher dispatcher,
      int tag, Object... props) {
    // createView sets the view's id to the tag and applies the props, given as alternating names
    // and values such as "html", "<p>...</p>". The two nulls are the state wrapper and the
    // responder handler.
    FolioView view = manager.createView(tag, reactContext(activity, dispatcher),
        new ReactStylesDiffMap(JavaOnlyMap.of(props)), null, null);
    // Gives the view its 480 by 800 frame before attaching, as React Native would;
    // measureAndLayout reuses this size later.
    view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 480, 800);
    ReactViewGroup root = new ReactViewGroup(activity);
    activity.addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    // Attaching triggers onAttachedToWindow, which adds the page fragment into the view.
    root.addView(view);
    // Runs the layout that requestLayout posted, so the WebView gets its frame too.
    shadowOf(Looper.getMainLooper()).idle();
    return view;
  }

  static ReactFolioViewManager manager(Activity activity) {
    return (ReactFolioViewManager) new ReactFolioPackage()
        .createViewManagers(new ReactApplicationContext(activity.getApplication())).get(0);
  }

  static WebView page(FolioView view) {
    // The fragment's WebView, which is the view's only child once attached.
    return (WebView) view.getChildAt(0);
  }

  static String loaded(FolioView view) {
    // Only the latest load, which is the full document with its head and style.
    return shadowOf(page(view)).getLastLoadDataWithBaseURL().data;
  }

  static String evaluated(FolioView view) {
    // Only the latest script run, so each check has to read it right after the call it follows.
    return shadowOf(page(view)).getLastEvaluatedJavascript();
  }

  /** The object that the page's script calls. */
  static FolioView.Bridge bridge(FolioView view) {
    return (FolioView.Bridge) shadowOf(page(view)).getJavascriptInterface("folio");
  }

  @Test
  public void run() throws Exception {
    String file = System.getProperty("folio.html");
    String html = file == null ? "<h1>Chapter 1</h1><p>It was a bright cold day in April.</p>"
        : Files.readString(Path.of(file));
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    EventDispatcher dispatcher = mock(EventDispatcher.class);
    // Prints every dispatched event instead of sending it to JS.
    doAnswer(invocation -> {
      FolioEvent event = invocation.getArgument(0);
      System.out.println("event " + event.getEventName() + " (view " + event.getViewTag() + "): " + event.getValue());
      return null;
    }).when(dispatcher).dispatchEvent(any());
    ReactFolioViewManager manager = manager(activity);
    System.out.println("registered " + manager.getName() + ", commands " + manager.getCommandsMap());

    // Tag 11, with the props given as name and value pairs.
    FolioView view = show(manager, activity, dispatcher, 11, "fragmentTag", "folio-page", "html", html);
    System.out.println("page fragment " + activity.getSupportFragmentManager().findFragmentByTag("folio-page")
        + " loaded:\n" + loaded(view));

    manager.receiveCommand(view, ReactFolioViewManager.COMMAND_SET_HTML, JavaOnlyArray.of("<p>The end.</p>"));
    System.out.println("command 9 setHtml, loaded:\n" + loaded(view));

    Object[][] commands = {{ReactFolioViewManager.COMMAND_SET_BACKGROUND_COLOR, 0xfff4ecd8},
        {ReactFolioViewManager.COMMAND_SET_FONT, 1}, {ReactFolioViewManager.COMMAND_SET_FONT_SIZE, 20},
        {ReactFolioViewManager.COMMAND_SET_LINE_HEIGHT, 30}, {ReactFolioViewManager.COMMAND_SET_DIRECTION, 1},
        {ReactFolioViewManager.COMMAND_SCROLL_TO_LAST}, {ReactFolioViewManager.COMMAND_SCROLL_TO_FIRST}};
    for (Object[] command : commands) {
      // The arguments after the command id; for the two scroll commands this is an empty array.
      manager.receiveCommand(view, (Integer) command[0], JavaOnlyArray.of(Arrays.copyOfRange(command, 1, command.length)));
      System.out.println("command " + command[0] + ", the page ran: " + evaluated(view));
    }

    FolioView.Bridge bridge = bridge(view);
    System.out.println("the page's script reports a selection, then a tap:");
    // The bridge methods post to the main looper, so their events print only at the idle below.
    bridge.onSelectionChanged("bright cold day");
    bridge.onPress();
    shadowOf(Looper.getMainLooper()).idle();
    // Null arguments, because this command takes none.
    manager.receiveCommand(view, ReactFolioViewManager.COMMAND_END_SELECTION_MODE, null);
    System.out.println("command 8, the page ran: " + evaluated(view));

    // The drop removes the page fragment, so the lookup below prints null.
    manager.onDropViewInstance(view);
    System.out.println("dropped, page fragment: " + activity.getSupportFragmentManager().findFragmentByTag("folio-page"));
  }
}
