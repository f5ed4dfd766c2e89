// Stand-in for Android-PickerView's IPickerViewData (com.contrarywind, not served here): an item
// that a picker shows by its text.
package picker;

public interface IPickerViewData {
    String getPickerViewText();
}
