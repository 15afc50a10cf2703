/*
 * Carries one FolioView event to React Native's dispatcher. FolioView builds it with the view's
 * surface id and tag, and the dispatcher later asks it for its name and data.
 */
package host.exp.exponent.p.b;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

/**
 * An event of FolioView, under one of the names that ReactFolioViewManager exports, carrying at
 * most one value under its key.
 */
public class FolioEvent extends Event<FolioEvent> {
  private final String name;
  /**
   * Null whenever value is null, as it is for press and selection-end events.
   */
  @Nullable private final String key;
  @Nullable private final Object value;

  public FolioEvent(int surfaceId, int viewTag, String name, @Nullable String key, @Nullable Object value) {
    super(surfaceId, viewTag);
    this.name = name;
    this.key = key;
    this.value = value;
  }

  @Override
  public String getEventName() {
    return name;
  }

  @Nullable
  public Object getValue() {
    return value;
  }

  /** Each press and each selection counts, so none is merged into a later one. */
  @Override
  public boolean canCoalesce() {
    return false;
  }

  /** Built only here, when React Native sends the event to JS: Arguments needs the native bridge. */
  @Override
  protected WritableMap getEventData() {
    WritableMap data = Arguments.createMap();
    if (value instanceof Boolean) {
      // A Boolean stays a JS boolean and any other value becomes its string; a null value gives an
      // empty map.
      data.putBoolean(key, (Boolean) value);
    } else if (value != null) {
      data.putString(key, value.toString());
    }
    return data;
  }
}
