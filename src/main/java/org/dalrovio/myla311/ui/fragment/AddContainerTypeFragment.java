/*
 * Lets the user pick one or more container types from a filterable list, sends the chosen types to
 * a second screen where items are picked, and passes that screen's result back to its own caller.
 * onViewCreated builds the groups from two DAOs, binds them to the adapter, and connects the
 * search box to the adapter's filter. The Done button checks that at least one type is selected,
 * then starts the item screen for a result. onActivityResult takes the returned ContainerInfo list
 * and, through returnSelectedItems, sets it as this activity's OK result and finishes. The request
 * wrapper read in onViewCreated is forwarded unchanged to the next screen.
 */
package org.dalrovio.myla311.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationIcon;
import com.welmelio.android.support.app.ToolbarFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.adapter.ContainerGroup2;
import org.dalrovio.myla311.ui.adapter.ContainerListAdapter;
import org.dalrovio.myla311.ui.adapter.ContainerSizeItem;
import org.dalrovio.myla311.ui.adapter.ExpandableItem;
import org.dalrovio.myla311.dialog.MessageDialog2;
import org.dalrovio.myla311.dao.ContainerSizeDao;
import org.dalrovio.myla311.dao.ContainerTypeDao2;
import org.dalrovio.myla311.model3.ContainerInfo;
import org.dalrovio.myla311.model3.SelectableItem;
import org.dalrovio.myla311.model2.ContainerItem2;
import org.dalrovio.myla311.model2.SerializableItem2;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.SimpleTextWatcher;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.widget.EditText;

public class AddContainerTypeFragment extends ToolbarFragment
    implements AdapterView.OnItemClickListener {

  /**
   * Ties the launch in launchContainerItemPicker to its result handling in onActivityResult.
   */
  private static final int REQUEST_CODE_CONTAINER_ITEM = 7002;
  /**
   * Restored from the arguments or the saved state in onViewCreated, then put into the arguments
   * of the item picker.
   */
  private RequestWrapper<ServiceRequest2> wrapper;
  private ContainerListAdapter adapterContainerType;
  private EditText editSearch;

  @Nullable @Override
  public View onCreateView(
      LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(
        R.layout.fragment_add_container_type, container, false);
  }

  @Override
  public void onViewCreated(
      @NonNull View view,
      @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The wrapper must be read first because createHelper and applyConfig both take it.
    wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
    FormFieldPresenter helper = ServiceRequests.createHelper(wrapper);

    bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
    setNavigationIcon(NavigationIcon.NAVIGATION_BACK);
    helper.applyConfig(wrapper, this);

    ListView listView = view.findViewById(R.id.listContainers);
    listView.setOnItemClickListener(this);

    adapterContainerType = new ContainerListAdapter(getContext());
    List<SelectableItem<ExpandableItem>> items = loadContainerTypes();
    // The adapter keeps the full list as its original items, and each filter call in
    // afterTextChanged works from those items.
    adapterContainerType.setOriginalItems(items);
    listView.setAdapter(adapterContainerType);

    editSearch = view.findViewById(R.id.editSearch);
    editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        // Only the search action is consumed, by returning true, and it just hides the keyboard;
        // any other action returns false so it is not consumed here.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          KeyboardUtils.hideKeyboard(editSearch);
          return true;
        }
        return false;
      }
    });
    editSearch.addTextChangedListener(new SimpleTextWatcher() {
      @Override public void afterTextChanged(Editable editable) {
        // Every edit re-filters the list with the whole current text.
        adapterContainerType.getFilter().filter(editable);
      }
    });

    Button btnDone = view.findViewById(R.id.btnDone);
    btnDone.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        launchContainerItemPicker();
      }
    });
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Hides the keyboard before the adapter toggles the selection of the tapped row.
    KeyboardUtils.hideKeyboard(view);
    adapterContainerType.onItemToggle(parent, view, position, id);
  }

  @Override
  public boolean onNavigationClick(View view, NavigationMode mode) {
    // Only the main navigation button does anything, but every click returns true, so other ids
    // are reported as handled too.
    switch (view.getId()) {
      case R.id.btnMainNavigation:
        getActivity().onBackPressed();
        break;
    }

    return true;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // A cancelled or failed result is ignored and this screen stays open.
    if (resultCode != Activity.RESULT_OK) return;;

    if (requestCode == REQUEST_CODE_CONTAINER_ITEM) {
      // The extra is cast to a list of ContainerInfo without checking its element type.
      List<ContainerInfo> selectedItems =
          (List<ContainerInfo>)
              data.getSerializableExtra("org.myla311.extras.ContainerItem");
      returnSelectedItems(selectedItems);
    }
  }

  private void launchContainerItemPicker() {
    // Returns early when nothing is selected, because validateContainerTypeSelection has already
    // shown the error dialog.
    if (!validateContainerTypeSelection()) return;

    List<ExpandableItem> selected = adapterContainerType.getSelectedItems();

    Bundle args = new Bundle();
    // The chosen types go under the container-types key, and the wrapper goes beside them, so the
    // item screen receives both.
    args.putSerializable("org.myla311.extras.ContainerTypes", (Serializable) selected);
    ServiceRequests.putWrapper(args, wrapper);

    // Builds an intent for a host activity that shows ContainerItemsFragment with these arguments;
    // starting it for a result routes the picked items to onActivityResult.
    Intent intent = new AppFragmentHostSupportActivity.HostActivityProvider()
        .withContext(getContext())
        .withFragmentClass(ContainerItemsFragment.class)
        .withArguments(args)
        .build();

    startActivityForResult(intent, REQUEST_CODE_CONTAINER_ITEM);
  }

  private void returnSelectedItems(List<ContainerInfo> selected) {
    Intent data = new Intent();
    // The caller reads the list under the AddContainerItem key, not the ContainerItem key read in
    // onActivityResult.
    data.putExtra("org.myla311.extras.AddContainerItem", (Serializable) selected);

    Activity activity = getActivity();
    // If the fragment is no longer attached, no result is set and nothing is finished.
    if (activity != null) {
      activity.setResult(Activity.RESULT_OK, data);
      ActivityCompat.finishAfterTransition(activity);
    }
  }

  private boolean validateContainerTypeSelection() {
    // An empty selection list is invalid: a message dialog shows the select-container-type error
    // and the method returns false.
    if (StringUtils.isEmptyList(adapterContainerType.getSelectedItems())) {
      new MessageDialog2(
          -1,
          R.string.sr_details_container_add_container_error_select_container_type)
          .show(getContext());
      return false;
    }

    return true;
  }

  // Builds one selectable group per container type, holding its selectable sizes.
  public List<SelectableItem<ExpandableItem>> loadContainerTypes() {
    // Each container type becomes one group. Its sizes are looked up by the type's item id, while
    // the group label uses its item value.
    List<SerializableItem2> list = new ContainerTypeDao2().listAll();
    ContainerSizeDao sizeDao = new ContainerSizeDao();
    List<SelectableItem<ExpandableItem>> items = new ArrayList<>();

    for (SerializableItem2 containerType : list) {

      List<ContainerItem2> children = sizeDao.findByParentName(containerType.getItemId());

      // Sized to the number of sizes. A type with no sizes still gets a group with an empty child
      // list.
      List childItems = new ArrayList<>(children.size());
      for (ContainerItem2 child : children) {
        ContainerSizeItem item = new ContainerSizeItem(child);
        childItems.add(new SelectableItem<>(item));
      }

      ContainerGroup2 containerGroup = new ContainerGroup2(containerType.getItemValue(), childItems);
      // Wrapped with ExpandableItem as the type argument to match the list that setOriginalItems
      // receives.
      items.add(new SelectableItem<ExpandableItem>(containerGroup));
    }

    return items;
  }

}
