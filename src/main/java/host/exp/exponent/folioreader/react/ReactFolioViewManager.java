/*
 * Exposes FolioView to JavaScript as the native component RCTFolioView through React Native's
 * ViewGroupManager hooks. React Native calls createViewInstance for each mounted view, which hands
 * it the current FragmentActivity's fragment manager and the UI event dispatcher. Props then
 * arrive through the @ReactProp setters and imperative calls through receiveCommand, and both
 * forward to the view, turning the int direction into a Direction on the way. The view reports
 * back through the four direct events declared here, and onDropViewInstance calls destroy when
 * React Native drops the view.
 */
package host.exp.exponent.folioreader.react;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import com.folioreader.a_2.Direction;
import host.exp.exponent.p.b.FolioView;

import java.util.Map;

public class ReactFolioViewManager extends ViewGroupManager<FolioView> {
  /**
   * Command codes matched in receiveCommand. All nine are distinct, but getCommandsMap names only
   * 6 through 9, so codes 1 through 5 have no name there.
   */
  public static final int COMMAND_SCROLL_TO_LAST = 6;
  public static final int COMMAND_SCROLL_TO_FIRST = 7;
  public static final int COMMAND_END_SELECTION_MODE = 8;
  public static final int COMMAND_SET_HTML = 9;
  public static final int COMMAND_SET_BACKGROUND_COLOR = 1;
  public static final int COMMAND_SET_FONT = 2;
  public static final int COMMAND_SET_FONT_SIZE = 3;
  public static final int COMMAND_SET_LINE_HEIGHT = 4;
  public static final int COMMAND_SET_DIRECTION = 5;

  @Override
  public String getName() {
    // JS must require the component under exactly this string; renaming it breaks every JS binding
    // to the view.
    return "RCTFolioView";
  }

  @Override
  public boolean needsCustomLayoutForChildren() {
    // True tells React Native not to position this view's children itself, leaving their layout to
    // FolioView.
    return true;
  }

  @Nullable
  @Override
  public Map getExportedCustomDirectEventTypeConstants() {
    // Maps each event name the view dispatches to the JS prop that receives it. For example, an
    // event sent as folioViewPress reaches the component's onPress callback.
    return MapBuilder.of(
        "folioViewSelectionChanged", MapBuilder.of("registrationName", "onSelectionChanged"),
        "folioViewSelectionEnd", MapBuilder.of("registrationName", "onSelectionEnd"),
        "folioViewPress", MapBuilder.of("registrationName", "onPress"),
        "folioViewDistractionFreeModeChanged", MapBuilder.of("registrationName", "onDistractionFreeModeChanged"));
  }

  @Override
  public Map<String, Integer> getCommandsMap() {
    return MapBuilder.of("scrollToLast", COMMAND_SCROLL_TO_LAST,
        "scrollToFirst", COMMAND_SCROLL_TO_FIRST,
        "endSelectionMode", COMMAND_END_SELECTION_MODE,
        "setHtml", COMMAND_SET_HTML);
  }

  /**
   * When JS removes an int prop, ReactProp passes its default 0, so clearing backgroundColor calls
   * setBackgroundColor(view, 0). The same holds for lineHeight, fontSize, font and direction
   * below.
   */
  @Override
  @ReactProp(name = "backgroundColor")
  public void setBackgroundColor(FolioView view, int backgroundColor) {
    view.setBackgroundColor(backgroundColor);
  }

  @ReactProp(name = "html")
  public void setHtml(FolioView view, String html) {
    view.setHtml(html);
  }

  @ReactProp(name = "setting")
  public void setSetting(FolioView view, ReadableMap setting) {
    // All five keys are read, so the map must carry every one as a number. Here direction 1 gives
    // HORIZONTAL and any other value gives VERTICAL. A null map, as when JS removes the prop, keeps
    // the settings in force.
    if (setting == null) {
      return;
    }
    view.applySettings(
        setting.getInt("backgroundColor"),
        setting.getInt("font"),
        setting.getInt("fontSize"),
        setting.getInt("lineHeight"),
        setting.getInt("direction") == 1 ? Direction.HORIZONTAL : Direction.VERTICAL
    );
  }

  @ReactProp(name = "lineHeight")
  public void setLineHeight(FolioView view, int lineHeight) {
    view.setLineHeight(lineHeight);
  }

  @ReactProp(name = "fontSize")
  public void setFontSize(FolioView view, int fontSize) {
    view.setFontSize(fontSize);
  }

  @ReactProp(name = "font")
  public void setFont(FolioView view, int font) {
    view.setFont(font);
  }

  @ReactProp(name = "direction")
  public void setDirection(FolioView view, int direction) {
    // Only 1 selects HORIZONTAL; 0, 2 or a removed prop (which arrives as 0) all give VERTICAL.
    view.setDirection(direction == 1 ? Direction.HORIZONTAL : Direction.VERTICAL);
  }

  @ReactProp(name = "editMode")
  public void setEditMode(FolioView view, boolean value) {
    view.setEditMode(value);
  }

  @ReactProp(name = "fragmentTag")
  public void setFragmentTag(FolioView view, String value) {
    view.setFragmentTag(value);
  }

  @Override
  protected FolioView createViewInstance(ThemedReactContext reactContext) {
    // getCurrentActivity returns null when no activity is attached, which also fails this test, so
    // the view cannot be built then.
    if (!(reactContext.getCurrentActivity() instanceof FragmentActivity)) {
      throw new IllegalStateException("ReactFolioView can only be used in FragmentActivity subclasses.");
    }

    FragmentActivity activity = (FragmentActivity) reactContext.getCurrentActivity();

    FolioView view = new FolioView(reactContext);

    // init must run before the view is returned, since it is the only place here that hands the
    // view its fragment manager and event dispatcher.
    view.init(
        activity.getSupportFragmentManager(),
        reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher());

    return view;
  }

  @Override
  public void onDropViewInstance(FolioView view) {
    // React Native calls this when it drops the view, so each view made in createViewInstance gets
    // destroy once.
    view.destroy();
  }

  @Override
  public void receiveCommand(FolioView view, int commandType, @Nullable ReadableArray args) {
    // Codes with no case do nothing. Each command that takes an argument skips the call when args
    // is null and reads index 0 only.
    switch (commandType) {
      case COMMAND_SCROLL_TO_LAST:
        view.scrollToLast();
        break;
      case COMMAND_SCROLL_TO_FIRST:
        view.scrollToFirst();
        break;
      case COMMAND_END_SELECTION_MODE:
        view.endSelectionMode();
        break;
      case COMMAND_SET_HTML:
        if (args != null) {
          view.setHtml(args.getString(0));
        }
        break;
      case COMMAND_SET_BACKGROUND_COLOR:
        if (args != null) {
          view.setBackgroundColor(args.getInt(0));
        }
        break;
      case COMMAND_SET_FONT:
        if (args != null) {
          view.setFont(args.getInt(0));
        }
        break;
      case COMMAND_SET_FONT_SIZE:
        if (args != null) {
          view.setFontSize(args.getInt(0));
        }
        break;
      case COMMAND_SET_LINE_HEIGHT:
        if (args != null) {
          view.setLineHeight(args.getInt(0));
        }
        break;
      case COMMAND_SET_DIRECTION:
        if (args != null) {
          // Here 0 gives VERTICAL and any other value, such as 1 or 2, gives HORIZONTAL.
          if (args.getInt(0) == 0) {
            view.setDirection(Direction.VERTICAL);
          } else {
            view.setDirection(Direction.HORIZONTAL);
          }
        }
        break;
    }
  }
}
