/*
 * Drives a form for a commercial container service request: a top spinner picks the container
 * type, and that choice opens one of two chains of dependent spinners. A new container request
 * goes color, then type, then size, then quantity; any other choice goes request-for, then service
 * subtype. onViewCreated reads the request wrapper and the optional AccountDetails argument, which
 * sets the accelaFound flag; that flag decides whether the top spinner lists the account's own
 * containers or every category from ContainerTypeDao. Each spinner click clears and reloads the
 * spinners below it from a DAO query keyed by the selection above. The Done button validates the
 * visible spinners, packs the choices into a one-item CommercialContainerList bound to the
 * wrapper, and hands the wrapper back to the calling activity. Spinner positions are saved across
 * recreation and replayed top down through the same cascade methods.
 */
package org.dalrovio.myla311.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.dao.ContainerRequestForDao;
import org.dalrovio.myla311.dao.ContainerServiceSubTypeDao;
import org.dalrovio.myla311.dao.ContainerTypeDao;
import org.dalrovio.myla311.dao.NewContainerSizeDao;
import org.dalrovio.myla311.dao.NewContainerTypeDao;
import org.dalrovio.myla311.model.ItemVariant;
import org.dalrovio.myla311.model.photo.AccountDetails;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.ContainerColorTypeRecord;
import org.dalrovio.myla311.model2.ContainerItem;
import org.dalrovio.myla311.model2.ContainerRecord;
import org.dalrovio.myla311.model2.ParentRequestItem;
import org.dalrovio.myla311.model2.ValueItem2;
import org.dalrovio.myla311.complaints.CommercialContainerList;
import org.dalrovio.myla311.complaints.ContainerRequestDetails;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.servicerequest2.ContainerRequest;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.ListUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;
import org.dalrovio.myla311.widget.SpinnerTextView;

/**
 * Extends NavigationDrawerFragment, so the toolbar's back and drawer buttons reach this class
 * through onNavigationClick.
 */
public class ContainerCommercialDetailsFragment extends com.welmelio.android.support.app.NavigationDrawerFragment {

    /**
     * Has two roles: it is the item id looked up in ContainerTypeDao, and it is the name
     * getSelectedContainerTypeName returns for the second-to-last row in account mode. Comparisons
     * against it decide which spinner chain is shown, validated and submitted.
     */
    private final String NEW_CONTAINER_REQUEST = "New Container Request";
    /**
     * Has the same two roles as NEW_CONTAINER_REQUEST, but maps to the last row in account mode.
     * When it is selected, the request-for list holds only items whose parent container type is
     * this value.
     */
    private final String TEMPORARY_SERVICE_RENTAL = "Temporary Service-Rental";

    /**
     * Created from the wrapper in onViewCreated; applyConfig and bindModel both receive that same
     * wrapper.
     */
    private FormFieldPresenter<ContainerRequest> helper;
    /**
     * Carries the service request in from the arguments or saved state, and carries the filled
     * request back out in returnResult.
     */
    private RequestWrapper<ContainerRequest> wrapper;

    private SpinnerTextView spinnerContainerType;
    private SpinnerTextView spinnerContainerRequestFor;
    private SpinnerTextView spinnerContainerServiceSubType;

    private SpinnerTextView spinnerNewContainerColor;
    private SpinnerTextView spinnerNewContainerType;
    private SpinnerTextView spinnerNewContainerSize;
    private SpinnerTextView spinnerNewContainerQuantity;

    /**
     * Optional input: a blank account number is left out of the submitted details.
     */
    private EditText editAccountNumber;

    /**
     * Only one of this adapter and adapterContainerType is created, chosen by the accelaFound test
     * in setupSpinnerAdapters. Every later use repeats that test, so only the created one is ever
     * touched.
     */
    private ArrayAdapter<ValueItem2> adapterContainerCategoryType;
    private ArrayAdapter<ItemVariant> adapterContainerType;
    private ArrayAdapter<ValueItem2> adapterNewContainerColor;
    private ArrayAdapter<ContainerRecord> adapterNewContainerType;
    private ArrayAdapter<ContainerColorTypeRecord> adapterNewContainerSize;
    private ArrayAdapter<ParentRequestItem> adapterServiceSubType;
    private ArrayAdapter<ContainerItem> adapterRequestFor;
    private ArrayAdapter<String> adapterNewContainerQuantity;

    /**
     * Created in onViewCreated before the adapters are set up, so every populate and reset method
     * can query them.
     */
    private NewContainerTypeDao commercialNewContainerTypeDao;
    private NewContainerSizeDao commercialNewContainerSizeDao;
    private ContainerTypeDao commercialContainerTypeDao;
    private ContainerServiceSubTypeDao commercialContainerServiceSubTypeDao;
    private ContainerRequestForDao commercialContainerRequestForDao;

    /**
     * Read from the wrapper argument and possibly null. Account mode here means accelaFound is
     * true and its container list is non-empty; each branch in this class tests both.
     */
    AccountDetails accelaWrapper;
    /**
     * Becomes true only when accelaWrapper is present and getAccelaFound returns "Y".
     */
    private Boolean accelaFound = false;


    /**
     * Builds a single ContainerRequestDetails from the current spinner selections and binds it
     * into the wrapper through the helper. It is only reached after validateInputs passes.
     */
    private void buildAndSubmitRequest() {
        ContainerRequestDetails item = new ContainerRequestDetails();

        String accountNumber = editAccountNumber.getText().toString();
        // The service request type string comes from the wrapper, not from any spinner.
        String type = wrapper.getServiceRequestType().getType().getAsString();

        // The container type name chooses which chain supplies the fields. Only one chain's values
        // are written, so fields from the hidden chain never reach the request.
        if (getSelectedContainerTypeName().equals(NEW_CONTAINER_REQUEST)) {
            ValueItem2 color = (ValueItem2) spinnerNewContainerColor.getSelectedItem();
            ContainerRecord containerType = (ContainerRecord) spinnerNewContainerType.getSelectedItem();
            ContainerColorTypeRecord containerSize = (ContainerColorTypeRecord) spinnerNewContainerSize.getSelectedItem();
            // The quantity is the option text, one of "1" to "100" from buildQuantityOptions.
            String containerQuantity = spinnerNewContainerQuantity.getSelectedItem().toString();

            item.setContainerColor(color.getItemId());
            item.setContainerType(containerType.getItemId());
            item.setContainerSize(containerSize.getItemId());
            item.setNewContainerCount(containerQuantity);
            // populateFromRequest later reads this flag to decide which chain to refill.
            item.setNewContainerFlag("Y");
        } else {
            // In account mode each row is an ItemVariant carrying the container's color, and
            // possibly its type and size.
            if (accelaFound && accelaWrapper.getListOfContainers().size() > 0) {
                ItemVariant color = (ItemVariant) spinnerContainerType.getSelectedItem();
                item.setContainerColor(color.getColor());

                // Type and size are copied only when non-blank, so an account container without
                // them leaves those fields unset.
                if(!StringUtils.isBlank(color.getType()))
                    item.setContainerType(color.getType());

                if(!StringUtils.isBlank(color.getSize()))
                    item.setContainerSize(color.getSize());

            } else {
                // In category mode the selected ValueItem2's item id is what goes into the
                // container color field.
                ValueItem2 containerType = (ValueItem2) spinnerContainerType.getSelectedItem();
                item.setContainerColor(containerType.getItemId());
            }


            // The request-for spinner is read unconditionally on this branch; its selection
            // supplies the request-for id.
            ContainerItem containerRequestFor = (ContainerItem) spinnerContainerRequestFor.getSelectedItem();

            item.setRequestFor(containerRequestFor.getItemId());

            // A hidden subtype spinner means the chosen request-for has no subtypes, because
            // populateServiceSubTypesByRequestFor hides it on an empty result. In that case no
            // subtype is sent.
            if(spinnerContainerServiceSubType.getVisibility() == View.VISIBLE) {
                ParentRequestItem serviceSubType = (ParentRequestItem) spinnerContainerServiceSubType.getSelectedItem();
                item.setRequestSubtype(serviceSubType.getItemId());
            }
            item.setNewContainerFlag("N");
        }

        item.setType(type);

        // A blank account number is skipped rather than sent as an empty value.
        if (!StringUtils.isBlank(accountNumber))
            item.setConstituentAccountNum(accountNumber);

        ArrayList<ContainerRequestDetails> listItem = new ArrayList<>();
        listItem.add(item);

        CommercialContainerList containers = new CommercialContainerList();
        containers.setContainerCommercialItems(listItem);

        // The list always holds exactly one item, which matches restoreFromSavedRequest reading
        // only index 0.
        helper.bindModel(wrapper, containers);
    }

    /**
     * Refills the form from a request already in the wrapper. Without one, it only loads the top
     * spinner and leaves the lower chains hidden until the user picks.
     */
    private void restoreFromSavedRequest() {

        ContainerRequest request = wrapper.getServiceRequest();

        CommercialContainerList cr = request.getContainerCommercialItemList();

        if (cr != null) {
            // Only the first item is read, since buildAndSubmitRequest writes exactly one.
            populateFromRequest(cr.getContainerCommercialItems().get(0));
        } else {
            resetContainerTypeSpinner();
        }
    }

    /**
     * Hands the wrapper back to the launching activity with RESULT_OK and closes it after any
     * shared-element transition. If the fragment is detached there is no activity, so nothing is
     * sent.
     */
    private void returnResult() {
        final Activity activity = getActivity();

        if (activity == null) {
            return;
        }

        Intent data = ServiceRequests.putWrapper(new Intent(), wrapper);

        activity.setResult(Activity.RESULT_OK, data);

        ActivityCompat.finishAfterTransition(activity);
    }

    /**
     * Returns a sorted copy of the account's containers followed by two extra rows for new
     * container request and temporary service rental. Each extra row's color is the matching DAO
     * row's item value.
     */
    private List<ItemVariant> getContainerTypeItems(){

        List<ItemVariant> contTypes = new ArrayList<>(accelaWrapper.getListOfContainers());

        // This sorts a copy of the list returned by getListOfContainers, so the account's list
        // keeps its order for later callers. The two special rows are appended to the copy only,
        // so repeated resets add exactly one pair.
        Collections.sort(contTypes, new Comparator<ItemVariant>() {
            @Override
            public int compare(ItemVariant o1, ItemVariant o2) {
                // Rows are ordered by their toString text, ignoring case, so "blue" sorts before
                // "Green".
                return o1.toString().compareToIgnoreCase(o2.toString());
            }
        });

        // A result of -1 means no row's color equals the new-container constant, and only then are
        // the two extra rows appended.
        int idx = ListUtils.indexOf(contTypes, NEW_CONTAINER_REQUEST, new ItemMatcher<ItemVariant, String>() {
            @Override
            public boolean matches(ItemVariant item, String value) {
                return item.getColor() != null && item.getColor().equals(value);
            }
        });

        if (idx == -1) {
            ItemVariant newContainerType = new ItemVariant();
            ValueItem2 item = commercialContainerTypeDao.findByItemId(NEW_CONTAINER_REQUEST);
            // When the lookup finds nothing, the color stays unset.
            if(item!=null) newContainerType.setColor(item.getItemValue());

            ItemVariant temporaryContainerType = new ItemVariant();
            ValueItem2 item2 = commercialContainerTypeDao.findByItemId(TEMPORARY_SERVICE_RENTAL);
            if(item2!=null) temporaryContainerType.setColor(item2.getItemValue());

            // The append order matters: the new container row goes second-to-last and the rental
            // row goes last. getSelectedContainerTypeName maps positions from the end of the list
            // using exactly this layout.
            contTypes.add(newContainerType);
            contTypes.add(temporaryContainerType);
        }

        return contTypes;
    }

    private List<ValueItem2> getContainerCategories() {
        return commercialContainerTypeDao.findAll();
    }

    /**
     * Returns 100 strings, "1" through "100"; position p holds the quantity p + 1.
     */
    private String[] buildQuantityOptions() {
        String[] options = new String[100];
        int count = 1;

        for (int i = 0; i < 100; i++) {
            options[i] = String.valueOf(count++);
        }

        return options;
    }

    /**
     * Returns the name the rest of the class compares against the two constants, or an empty
     * string when no item is selected.
     */
    private String getSelectedContainerTypeName() {

        String result = "";

        if(accelaFound && accelaWrapper.getListOfContainers().size() > 0) {

            // The last two entries are the temporary rental and new container request options
            int currentIndex = spinnerContainerType.getSelectedItemPosition();
            // Counting from the end, for six rows: position 5 gives 0, which is the rental;
            // position 4 gives 1, which is the new container request; position 2 gives 3, so that
            // row's color is returned. Position is used because the appended rows hold the DAO
            // item value, not the constant, or no color at all when the lookup failed.
            int reverseIndex = adapterContainerType.getCount() - (currentIndex + 1);
            if (reverseIndex == 0)
                result = TEMPORARY_SERVICE_RENTAL;
            else if (reverseIndex == 1)
                result = NEW_CONTAINER_REQUEST;
            else {
                ItemVariant item = (ItemVariant) spinnerContainerType.getSelectedItem();
                if (item != null) {
                    result = item.getColor();
                }
            }
        }
        else {
            // In category mode the item id itself is returned, and the DAO rows for the two
            // special choices carry the constants as their ids.
            ValueItem2 item = (ValueItem2) spinnerContainerType.getSelectedItem();
            if (item != null) {
                result = item.getItemId();
            }
        }

        return result;
    }

    /**
     * Logs the analytics event before validating, so it fires even when validation fails. Nothing
     * is built or returned unless every check passes.
     */
    private void onDoneClicked() {
        AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_done_button", null);

        if (validateInputs()) {
            buildAndSubmitRequest();
            returnResult();
        }
    }

    /**
     * Selects the saved container type in the top spinner. A "Y" flag is matched against the
     * new-container constant instead of the stored color, because in that case the stored color
     * belongs to the new container.
     */
    private void populateContainerType(ContainerRequestDetails details) {
        String containerColor;
        if (details.getNewContainerFlag().equals("Y")) {
            containerColor = NEW_CONTAINER_REQUEST;
        } else {
            containerColor = details.getContainerColor();
        }

        // Account mode builds the same list shape as resetContainerTypeSpinner and selects the row
        // whose color matches.
        if(accelaFound &&  accelaWrapper.getListOfContainers().size() > 0) {
            List<ItemVariant> containerTypeItems = getContainerTypeItems();
            int idx = ListUtils.indexOf(containerTypeItems, containerColor, new ItemMatcher<ItemVariant, String>() {
                @Override
                public boolean matches(ItemVariant item, String value) {
                    return item.getColor() != null && item.getColor().equals(value);
                }
            });
            // Adds without clearing first. This depends on the adapter being empty, as it is when
            // called from restoreFromSavedRequest right after setupSpinnerAdapters creates fresh
            // adapters.
            adapterContainerType.addAll(containerTypeItems);
            adapterContainerType.notifyDataSetChanged();
            spinnerContainerType.setSelectedItemPosition(idx);

        } else {
            List<ValueItem2> categoryItems = getContainerCategories();

            int idx = ListUtils.indexOf(categoryItems, containerColor, new ItemMatcher<ValueItem2, String>() {
                @Override
                public boolean matches(ValueItem2 item, String value) {
                    // Category mode matches on item id, the same field
                    // getSelectedContainerTypeName returns for this mode.
                    return item.getItemId().equals(value);
                }
            });

            adapterContainerCategoryType.addAll(categoryItems);
            adapterContainerCategoryType.notifyDataSetChanged();

            spinnerContainerType.setSelectedItemPosition(idx);
        }
    }

    /**
     * Container type must be set first: populateRequestFor calls getSelectedContainerTypeName to
     * choose between the rental-only request-for list and the full list.
     */
    private void populateFromRequest(ContainerRequestDetails details) {
        String accountNumber = details.getConstituentAccountNum();
        if (!StringUtils.isBlank(accountNumber)) {
            editAccountNumber.setText(accountNumber);
        }

        populateContainerType(details);

        // The flag written by buildAndSubmitRequest decides which chain is refilled and shown.
        if (details.getNewContainerFlag().equals("Y")) {
            populateNewContainerColors(details);
            populateNewContainerTypes(details);
            populateNewContainerSizes(details);
            populateNewContainerQuantities(details);
        } else {
            populateRequestFor(details);
            populateServiceSubTypes(details);
        }
    }

    /**
     * Loads every ContainerTypeDao row as a color choice. Unlike resetNewContainerColorSpinner, it
     * does not remove the two special ids.
     */
    private void populateNewContainerColors(ContainerRequestDetails details) {
        List<ValueItem2> newContainerTypeItems = commercialContainerTypeDao.findAll();

        int idx = ListUtils.indexOf(newContainerTypeItems, details.getContainerColor(), new ItemMatcher<ValueItem2, String>() {
            @Override
            public boolean matches(ValueItem2 item, String value) {
                return item.getItemId().equals(value);
            }
        });

        adapterNewContainerColor.addAll(newContainerTypeItems);
        adapterNewContainerColor.notifyDataSetChanged();

        spinnerNewContainerColor.setSelectedItemPosition(idx);
        spinnerNewContainerColor.setVisibility(View.VISIBLE);
    }

    /**
     * Maps a stored count back to its position. For example, "7" gives position 6, since position
     * p holds p + 1.
     */
    private void populateNewContainerQuantities(ContainerRequestDetails details) {
        String[] options = buildQuantityOptions();

        adapterNewContainerQuantity.addAll(options);
        adapterNewContainerQuantity.notifyDataSetChanged();

        // Integer.parseInt throws NumberFormatException if the stored count is not a plain decimal
        // integer.
        int value = Integer.parseInt(details.getNewContainerCount());
        spinnerNewContainerQuantity.setSelectedItemPosition(value - 1);
        spinnerNewContainerQuantity.setVisibility(View.VISIBLE);
    }

    private void populateNewContainerSizes(ContainerRequestDetails details) {
        // The size lookup key is the color id, a space, then the type id. For color C and type T
        // the key is "C T", the same key the type spinner's listener builds.
        String colorType = details.getContainerColor().concat(" ").concat(details.getContainerType());

        List<ContainerColorTypeRecord> newContainerSizeItems = commercialNewContainerSizeDao.findByColorType(colorType);

        int idx = ListUtils.indexOf(newContainerSizeItems, details.getContainerSize(), new ItemMatcher<ContainerColorTypeRecord, String>() {
            @Override
            public boolean matches(ContainerColorTypeRecord item, String value) {
                return item.getItemId().equals(value);
            }
        });

        adapterNewContainerSize.addAll(newContainerSizeItems);
        adapterNewContainerSize.notifyDataSetChanged();

        spinnerNewContainerSize.setSelectedItemPosition(idx);
        spinnerNewContainerSize.setVisibility(View.VISIBLE);
    }

    private void populateNewContainerTypes(ContainerRequestDetails details) {
        // New container types are filtered by the saved color id, the same query
        // populateNewContainerTypesByColor runs after a color click.
        List<ContainerRecord> newContainerTypeItems = commercialNewContainerTypeDao.findByColor(details.getContainerColor());

        int idx = ListUtils.indexOf(newContainerTypeItems, details.getContainerType(), new ItemMatcher<ContainerRecord, String>() {
            @Override
            public boolean matches(ContainerRecord item, String value) {
                return item.getItemId().equals(value);
            }
        });

        adapterNewContainerType.addAll(newContainerTypeItems);
        adapterNewContainerType.notifyDataSetChanged();

        spinnerNewContainerType.setSelectedItemPosition(idx);
        spinnerNewContainerType.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the request-for choice from the list that matches the currently selected container
     * type.
     */
    private void populateRequestFor(ContainerRequestDetails details) {
        List<ContainerItem> containerRequestForItems;

        if(getSelectedContainerTypeName().equals(TEMPORARY_SERVICE_RENTAL)){
            containerRequestForItems = commercialContainerRequestForDao.findByParentContainerType(TEMPORARY_SERVICE_RENTAL);
        } else {
            containerRequestForItems = commercialContainerRequestForDao.findAll();
        }

        int idx = ListUtils.indexOf(containerRequestForItems, details.getRequestFor(), new ItemMatcher<ContainerItem, String>() {
            @Override
            public boolean matches(ContainerItem item, String value) {
                return item.getItemId().equals(value);
            }
        });

        adapterRequestFor.addAll(containerRequestForItems);
        adapterRequestFor.notifyDataSetChanged();

        spinnerContainerRequestFor.setSelectedItemPosition(idx);
        spinnerContainerRequestFor.setVisibility(View.VISIBLE);
    }

    /**
     * A saved request with no subtype hides the spinner. That keeps validateInputs from demanding
     * one and buildAndSubmitRequest from reading one.
     */
    private void populateServiceSubTypes(ContainerRequestDetails details) {
        if (details.getRequestSubtype() != null) {
            List<ParentRequestItem> containerServiceSubTypeItems =
                    commercialContainerServiceSubTypeDao.findByParentRequestForType(details.getRequestFor());

            int idx = ListUtils.indexOf(containerServiceSubTypeItems, details.getRequestSubtype(), new ItemMatcher<ParentRequestItem, String>() {
                @Override
                public boolean matches(ParentRequestItem item, String value) {
                    return item.getItemId().equals(value);
                }
            });

            adapterServiceSubType.addAll(containerServiceSubTypeItems);
            adapterServiceSubType.notifyDataSetChanged();

            spinnerContainerServiceSubType.setSelectedItemPosition(idx);
            spinnerContainerServiceSubType.setVisibility(View.VISIBLE);
        } else {
            spinnerContainerServiceSubType.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after accelaFound is set and the spinners are found, and before any populate or
     * reset method adds items; onViewCreated keeps that order.
     */
    private void setupSpinnerAdapters() {

        if(accelaFound && accelaWrapper.getListOfContainers().size() > 0) {

            // The two container type adapters bind their text into R.id.textView inside the row
            // layout. The other adapters pass no text view id.
            adapterContainerType = new ArrayAdapter<ItemVariant>(getActivity(), R.layout.list_item_dialog_default, R.id.textView);

            spinnerContainerType.setAdapter(adapterContainerType);
        }
        else {
            adapterContainerCategoryType =
                    new ArrayAdapter<ValueItem2>(getActivity(), R.layout.list_item_dialog_default, R.id.textView);

            spinnerContainerType.setAdapter(adapterContainerCategoryType);
        }

        // Each of these getView overrides passes the row item's value label to
        // ViewUtils.setSpokenDescription. A null label leaves the view as the base adapter built
        // it.
        adapterRequestFor = new ArrayAdapter<ContainerItem>(getActivity(), R.layout.list_item_dialog_default) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                String label = adapterRequestFor.getItem(position).getItemValue();

                if (label != null) {
                    ViewUtils.setSpokenDescription(view, label);
                }

                return view;
            }
        };

        spinnerContainerRequestFor.setAdapter(adapterRequestFor);

        adapterServiceSubType = new ArrayAdapter<ParentRequestItem>(getActivity(), R.layout.list_item_dialog_default) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                String label = adapterServiceSubType.getItem(position).getItemValue();

                if (label != null) {
                    ViewUtils.setSpokenDescription(view, label);
                }

                return view;
            }
        };

        spinnerContainerServiceSubType.setAdapter(adapterServiceSubType);

        adapterNewContainerColor = new ArrayAdapter<ValueItem2>(getActivity(), R.layout.list_item_dialog_default) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                String label = adapterNewContainerColor.getItem(position).getItemValue();

                if (label != null) {
                    ViewUtils.setSpokenDescription(view, label);
                }

                return view;
            }
        };

        spinnerNewContainerColor.setAdapter(adapterNewContainerColor);

        adapterNewContainerType = new ArrayAdapter<ContainerRecord>(getActivity(), R.layout.list_item_dialog_default) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                String label = adapterNewContainerType.getItem(position).getItemValue();

                if (label != null) {
                    ViewUtils.setSpokenDescription(view, label);
                }

                return view;
            }
        };

        spinnerNewContainerType.setAdapter(adapterNewContainerType);

        adapterNewContainerSize = new ArrayAdapter<ContainerColorTypeRecord>(getActivity(), R.layout.list_item_dialog_default) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                String label = adapterNewContainerSize.getItem(position).getItemValue();

                if (label != null) {
                    ViewUtils.setSpokenDescription(view, label);
                }

                return view;
            }
        };

        spinnerNewContainerSize.setAdapter(adapterNewContainerSize);

        adapterNewContainerQuantity = new ArrayAdapter<String>(getActivity(), R.layout.list_item_dialog_default) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                // The quantity adapter holds plain strings, so the option text itself is used as
                // the label.
                String label = adapterNewContainerQuantity.getItem(position);

                if (label != null) {
                    ViewUtils.setSpokenDescription(view, label);
                }

                return view;
            }
        };

        spinnerNewContainerQuantity.setAdapter(adapterNewContainerQuantity);
    }

    /**
     * Switches the form to the request-for chain. It hides every new-container spinner and the
     * subtype spinner, which reappears only after a request-for pick finds subtypes.
     */
    private void resetRequestForSpinner() {
        spinnerNewContainerColor.setVisibility(View.GONE);
        spinnerNewContainerType.setVisibility(View.GONE);
        spinnerNewContainerSize.setVisibility(View.GONE);
        spinnerNewContainerQuantity.setVisibility(View.GONE);
        spinnerContainerServiceSubType.setVisibility(View.GONE);

        adapterRequestFor.clear();
        spinnerContainerRequestFor.resetSelection();
        spinnerContainerRequestFor.setTitle(getString(R.string.sr_details_container_spinner_text_select_container_request_for));

        List<ContainerItem> containerRequestForItems;

        // With the rental selected, only request-for items whose parent container type is the
        // rental are offered; otherwise every item is.
        if(getSelectedContainerTypeName().equals(TEMPORARY_SERVICE_RENTAL)){
            containerRequestForItems = commercialContainerRequestForDao.findByParentContainerType(TEMPORARY_SERVICE_RENTAL);
        } else {
            containerRequestForItems = commercialContainerRequestForDao.findAll();
        }

        adapterRequestFor.addAll(containerRequestForItems);
        adapterRequestFor.notifyDataSetChanged();

        spinnerContainerRequestFor.setVisibility(View.VISIBLE);
    }

    /**
     * The top spinner is always required. Every other spinner is required only if it is visible
     * and belongs to the chain the selected name picks; the first failing check shows its toast
     * and stops.
     */
    private boolean validateInputs() {
        String containerTypeName;

        if (spinnerContainerType.getSelectedItemPosition() == -1) {
            Toast.makeText(getActivity(), getString(R.string.sr_details_container_error_select_container_type), Toast.LENGTH_SHORT).show();
            return false;
        }

        containerTypeName = getSelectedContainerTypeName();

        if (containerTypeName.equals(NEW_CONTAINER_REQUEST)) {
            if (spinnerNewContainerColor.getSelectedItemPosition() == -1 &&
                    spinnerNewContainerColor.getVisibility() == View.VISIBLE) {
                Toast.makeText(getActivity(), getString(R.string.sr_details_container_error_select_new_container_color), Toast.LENGTH_SHORT).show();
                return false;
            }

            if (spinnerNewContainerType.getSelectedItemPosition() == -1 &&
                    spinnerNewContainerType.getVisibility() == View.VISIBLE) {
                Toast.makeText(getActivity(), getString(R.string.sr_details_container_error_select_new_container_type), Toast.LENGTH_SHORT).show();
                return false;
            }

            if (spinnerNewContainerSize.getSelectedItemPosition() == -1 &&
                    spinnerNewContainerSize.getVisibility() == View.VISIBLE) {
                Toast.makeText(getActivity(), getString(R.string.sr_details_container_error_select_new_container_size), Toast.LENGTH_SHORT).show();
                return false;
            }

            if (spinnerNewContainerQuantity.getSelectedItemPosition() == -1 &&
                    spinnerNewContainerQuantity.getVisibility() == View.VISIBLE) {
                Toast.makeText(getActivity(), getString(R.string.sr_details_container_error_select_new_container_quantity), Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        // Any name other than the new-container constant, including the rental and the empty
        // string, is checked against the request-for chain.
        if (!containerTypeName.equals(NEW_CONTAINER_REQUEST)) {
            if (spinnerContainerRequestFor.getSelectedItemPosition() == -1 &&
                    spinnerContainerRequestFor.getVisibility() == View.VISIBLE) {
                Toast.makeText(getActivity(), getString(R.string.sr_details_container_error_select_container_request_for), Toast.LENGTH_SHORT).show();
                return false;
            }

            if (spinnerContainerServiceSubType.getSelectedItemPosition() == -1 &&
                    spinnerContainerServiceSubType.getVisibility() == View.VISIBLE) {
                Toast.makeText(getActivity(), getString(R.string.sr_details_container_error_select_container_service_sub_type), Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_container_commercial_details, container, false);
    }

    /**
     * Switches the form to the new-container chain. It hides the request-for, subtype, type and
     * size spinners, then reloads the colors from scratch.
     */
    public void resetNewContainerColorSpinner() {
        spinnerContainerRequestFor.setVisibility(View.GONE);
        spinnerContainerServiceSubType.setVisibility(View.GONE);
        spinnerNewContainerType.setVisibility(View.GONE);
        spinnerNewContainerSize.setVisibility(View.GONE);

        adapterNewContainerColor.clear();
        spinnerNewContainerColor.resetSelection();
        spinnerNewContainerColor.setTitle(getString(R.string.sr_details_container_spinner_text_select_new_container_color));

        List<ValueItem2> newContainerColorItems = commercialContainerTypeDao.findAll();
        //Remove new container request and temporary service rental options from the list
        Iterator<ValueItem2> iter = newContainerColorItems.iterator();
        // Removing through the iterator avoids the ConcurrentModificationException that removing
        // from a standard list inside a for-each loop raises.
        while (iter.hasNext()) {
            ValueItem2 color = iter.next();
            if (color.getItemId().equals(NEW_CONTAINER_REQUEST) || color.getItemId().equals(TEMPORARY_SERVICE_RENTAL))
                iter.remove();
        }

        adapterNewContainerColor.addAll(newContainerColorItems);
        adapterNewContainerColor.notifyDataSetChanged();

        spinnerNewContainerColor.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing first matters because getContainerTypeItems and getContainerCategories return fresh
     * lists each time; adding without clearing would list every row twice.
     */
    public void resetContainerTypeSpinner() {

        if(accelaFound && accelaWrapper.getListOfContainers().size() > 0) {

            adapterContainerType.clear();
            spinnerContainerType.resetSelection();
            spinnerContainerType.setTitle(getString(R.string.sr_details_container_spinner_text_select_container_type));

            List<ItemVariant> containerTypeItems = getContainerTypeItems();
            adapterContainerType.addAll(containerTypeItems);
            adapterContainerType.notifyDataSetChanged();

        } else {
            adapterContainerCategoryType.clear();
            spinnerContainerType.resetSelection();
            spinnerContainerType.setTitle(getString(R.string.sr_details_container_spinner_text_select_container_type));

            List<ValueItem2> containerCategories = getContainerCategories();
            adapterContainerCategoryType.addAll(containerCategories);
            adapterContainerCategoryType.notifyDataSetChanged();
        }

    }

    /**
     * Rebuilds the 1 to 100 options and resets the selection, so each size pick requires a new
     * quantity choice.
     */
    public void resetNewContainerQuantitySpinner() {
        adapterNewContainerQuantity.clear();
        spinnerNewContainerQuantity.resetSelection();
        spinnerNewContainerQuantity.setTitle(getString(R.string.sr_details_container_spinner_text_select_new_container_quantity));

        String[] newContainerQuantityOptions = buildQuantityOptions();

        adapterNewContainerQuantity.addAll(newContainerQuantityOptions);
        adapterNewContainerQuantity.notifyDataSetChanged();

        spinnerNewContainerQuantity.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the quantity spinner because a quantity is only offered after a size is picked; the
     * size listener calls resetNewContainerQuantitySpinner for that.
     */
    public void populateNewContainerSizesByType(String colorType) {
        spinnerNewContainerQuantity.setVisibility(View.GONE);
        adapterNewContainerSize.clear();
        spinnerNewContainerSize.resetSelection();
        spinnerNewContainerSize.setTitle(getString(R.string.sr_details_container_spinner_text_select_new_container_size));

        List<ContainerColorTypeRecord> newContainerSizeItems = commercialNewContainerSizeDao.findByColorType(colorType);
        adapterNewContainerSize.addAll(newContainerSizeItems);
        adapterNewContainerSize.notifyDataSetChanged();

        spinnerNewContainerSize.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both size and quantity, since both depend on the type being replaced here.
     */
    public void populateNewContainerTypesByColor(String color) {
        spinnerNewContainerSize.setVisibility(View.GONE);
        spinnerNewContainerQuantity.setVisibility(View.GONE);
        adapterNewContainerType.clear();
        spinnerNewContainerType.resetSelection();
        spinnerNewContainerType.setTitle(getString(R.string.sr_details_container_spinner_text_select_container_type));

        List<ContainerRecord> newContainerTypeItems = commercialNewContainerTypeDao.findByColor(color);
        adapterNewContainerType.addAll(newContainerTypeItems);
        adapterNewContainerType.notifyDataSetChanged();

        spinnerNewContainerType.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_container_commercial_details), getActivity());
    }

    /**
     * Reloads the subtypes for a request-for id. An empty result hides the spinner, so it is
     * neither validated nor submitted.
     */
    public void populateServiceSubTypesByRequestFor(String requestFor) {
        adapterServiceSubType.clear();
        spinnerContainerServiceSubType.resetSelection();
        spinnerContainerServiceSubType.setTitle(
                getString(R.string.sr_details_container_spinner_text_select_container_service_sub_type));

        List<ParentRequestItem> serviceSubTypeItems = commercialContainerServiceSubTypeDao.findByParentRequestForType(requestFor);

        if (serviceSubTypeItems.size() > 0) {
            adapterServiceSubType.addAll(serviceSubTypeItems);
            adapterServiceSubType.notifyDataSetChanged();

            spinnerContainerServiceSubType.setVisibility(View.VISIBLE);
        } else {
            spinnerContainerServiceSubType.setVisibility(View.GONE);
        }
    }

    /**
     * Bundle keys for the seven spinner positions written by onSaveInstanceState and read back by
     * onViewStateRestored.
     */
    private final String SPINNER_CONTAINER_TYPE_POSITION = "SPINNER_CONTAINER_TYPE_POSITION";
    private final String SPINNER_NEW_CONTAINER_COLOR_POSITION = "SPINNER_NEW_CONTAINER_COLOR_POSITION";
    private final String SPINNER_NEW_CONTAINER_TYPE_POSITION = "SPINNER_NEW_CONTAINER_TYPE_POSITION";
    private final String SPINNER_NEW_CONTAINER_SIZE_POSITION = "SPINNER_NEW_CONTAINER_SIZE_POSITION";
    private final String SPINNER_NEW_CONTAINER_QUANTITY_POSITION = "SPINNER_NEW_CONTAINER_QUANTITY_POSITION";
    private final String SPINNER_REQUEST_FOR_POSITION = "SPINNER_REQUEST_FOR_POSITION";
    private final String SPINNER_SERVICE_SUB_TYPE_POSITION = "SPINNER_SERVICE_SUB_TYPE_POSITION";

    /**
     * Saves every spinner's position, hidden ones included. An unselected spinner is saved as -1,
     * which stops the replay at that step.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SPINNER_CONTAINER_TYPE_POSITION, spinnerContainerType.getSelectedItemPosition());
        outState.putInt(SPINNER_REQUEST_FOR_POSITION, spinnerContainerRequestFor.getSelectedItemPosition());
        outState.putInt(SPINNER_SERVICE_SUB_TYPE_POSITION, spinnerContainerServiceSubType.getSelectedItemPosition());
        outState.putInt(SPINNER_NEW_CONTAINER_COLOR_POSITION, spinnerNewContainerColor.getSelectedItemPosition());
        outState.putInt(SPINNER_NEW_CONTAINER_TYPE_POSITION, spinnerNewContainerType.getSelectedItemPosition());
        outState.putInt(SPINNER_NEW_CONTAINER_SIZE_POSITION, spinnerNewContainerSize.getSelectedItemPosition());
        outState.putInt(SPINNER_NEW_CONTAINER_QUANTITY_POSITION, spinnerNewContainerQuantity.getSelectedItemPosition());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The wrapper comes from the saved state or the fragment arguments, and the helper is
        // built from it before any view work.
        wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
        helper = ServiceRequests.createHelper(wrapper);

        commercialContainerRequestForDao = new ContainerRequestForDao();
        commercialContainerServiceSubTypeDao = new ContainerServiceSubTypeDao();
        commercialContainerTypeDao = new ContainerTypeDao();
        commercialNewContainerSizeDao = new NewContainerSizeDao();
        commercialNewContainerTypeDao = new NewContainerTypeDao();

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);

        // applyConfig receives both the wrapper and this fragment.
        helper.applyConfig(wrapper, this);

        ImageButton searchButton = view.findViewById(R.id.btnSearch);
        searchButton.setVisibility(View.VISIBLE);
        // Opens the popular city services screen with an empty keyword. The new-task and clear-top
        // flags start it in a new task and clear activities above an existing instance.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle navBundle = new Bundle();
                String key = PopularCityServicesFragment.EXTRA_CSD_KEYWORD;
                navBundle.putString(key, "");

                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(getContext())
                        .withArguments(navBundle)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                        .build();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ContainerCommercialDetailsFragment.this.startActivity(intent);
            }
        });

        // The flag must be set before setupSpinnerAdapters and restoreFromSavedRequest, because
        // both branch on it.
        accelaWrapper = (AccountDetails) wrapper.getArgument("org.myla311.extras.AccelaWrapper");

        if(accelaWrapper !=null && accelaWrapper.getAccelaFound().equals("Y")){
            accelaFound = true;
        }

        editAccountNumber = (EditText) view.findViewById(R.id.editAccountNumber);

        spinnerContainerType = (SpinnerTextView) view.findViewById(R.id.spinnerContainerType);
        // A click on the top spinner opens one chain and hides the other, depending on the
        // resolved container type name.
        spinnerContainerType.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter av, int position) {
                if (getSelectedContainerTypeName().equals(NEW_CONTAINER_REQUEST)) {
                    resetNewContainerColorSpinner();
                } else {
                    resetRequestForSpinner();
                }
            }
        });

        spinnerContainerRequestFor = (SpinnerTextView) view.findViewById(R.id.spinnerContainerRequestFor);
        // A request-for pick reloads the subtypes keyed by its item id.
        spinnerContainerRequestFor.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter av, int position) {
                ContainerItem item = (ContainerItem) spinnerContainerRequestFor.getSelectedItem();
                if (item != null) {
                    populateServiceSubTypesByRequestFor(item.getItemId());
                }
            }
        });

        spinnerContainerServiceSubType = (SpinnerTextView) view.findViewById(R.id.spinnerContainerServiceSubType);

        spinnerNewContainerColor = (SpinnerTextView) view.findViewById(R.id.spinnerNewContainerColor);
        // A color pick reloads the new container types for that color id and hides size and
        // quantity.
        spinnerNewContainerColor.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter av, int position) {
                ValueItem2 item = (ValueItem2) spinnerNewContainerColor.getSelectedItem();
                if (item != null) {
                    populateNewContainerTypesByColor(item.getItemId());
                }
            }
        });

        spinnerNewContainerType = (SpinnerTextView) view.findViewById(R.id.spinnerNewContainerType);
        // The size key needs both a color and a type selection; if either is missing, the size
        // list is left as it was.
        spinnerNewContainerType.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter av, int position) {
                ValueItem2 item = (ValueItem2) spinnerNewContainerColor.getSelectedItem();
                String colorType = "";
                if (item != null) {
                    colorType = item.getItemId();
                    ContainerRecord containerType = (ContainerRecord) spinnerNewContainerType.getSelectedItem();
                    if (containerType != null) {
                        colorType = colorType.concat(" ").concat(containerType.getItemId());
                        populateNewContainerSizesByType(colorType);
                    }
                }
            }
        });

        spinnerNewContainerSize = (SpinnerTextView) view.findViewById(R.id.spinnerNewContainerSize);
        // A size pick offers the quantity spinner, reset to no selection.
        spinnerNewContainerSize.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter av, int position) {
                resetNewContainerQuantitySpinner();
            }
        });

        spinnerNewContainerQuantity = (SpinnerTextView) view.findViewById(R.id.spinnerNewContainerQuantity);

        Button done = view.findViewById(R.id.btnDone);

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoneClicked();
            }
        });

        // Adapters must exist before restoreFromSavedRequest adds items to them.
        setupSpinnerAdapters();

        restoreFromSavedRequest();
    }

    /**
     * Replays the saved positions top down after onViewCreated has run. Each level's list is
     * reloaded before its position is set, because a position only means something against the
     * reloaded list; replay stops at the first -1.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }

        // Clears whatever restoreFromSavedRequest loaded into the top spinner, so the saved
        // position indexes a freshly built list.
        resetContainerTypeSpinner();

        int position;

        position = savedInstanceState.getInt(SPINNER_CONTAINER_TYPE_POSITION);

        if (position == -1) {
            return;
        } else {
            spinnerContainerType.setSelectedItemPosition(position);
        }

        // The name is resolved from the restored position, so the same chain that was open before
        // is rebuilt.
        if (getSelectedContainerTypeName().equals(NEW_CONTAINER_REQUEST)) {
            resetNewContainerColorSpinner();

            position = savedInstanceState.getInt(SPINNER_NEW_CONTAINER_COLOR_POSITION);

            if (position == -1) {
                return;
            } else {
                spinnerNewContainerColor.setSelectedItemPosition(position);
                ValueItem2 item = (ValueItem2) spinnerNewContainerColor.getSelectedItem();
                if (item != null) {
                    populateNewContainerTypesByColor(item.getItemId());
                }
            }

            position = savedInstanceState.getInt(SPINNER_NEW_CONTAINER_TYPE_POSITION);

            if (position == -1) {
                return;
            } else {
                spinnerNewContainerType.setSelectedItemPosition(position);
                ValueItem2 item = (ValueItem2) spinnerNewContainerColor.getSelectedItem();
                // Without a color selection the key starts empty, so for type T the sizes are
                // looked up with " T".
                String colorType = "";
                if (item != null) {
                    colorType = item.getItemId();
                }

                ContainerRecord containerType = (ContainerRecord) spinnerNewContainerType.getSelectedItem();

                if (containerType != null) {
                    colorType = colorType.concat(" ").concat(containerType.getItemId());
                    populateNewContainerSizesByType(colorType);
                }

            }

            position = savedInstanceState.getInt(SPINNER_NEW_CONTAINER_SIZE_POSITION);

            if (position == -1) {
                return;
            } else {
                spinnerNewContainerSize.setSelectedItemPosition(position);
                // Restoring the size also reloads the quantity options before the saved quantity
                // position is applied.
                resetNewContainerQuantitySpinner();
            }

            position = savedInstanceState.getInt(SPINNER_NEW_CONTAINER_QUANTITY_POSITION);

            if (position == -1) {
                return;
            } else {
                spinnerNewContainerQuantity.setSelectedItemPosition(position);
            }
        } else {
            // Rebuilds the request-for list from the restored container type before applying its
            // saved position.
            resetRequestForSpinner();

            position = savedInstanceState.getInt(SPINNER_REQUEST_FOR_POSITION);

            if (position == -1) {
                return;
            } else {
                spinnerContainerRequestFor.setSelectedItemPosition(position);
                ContainerItem item = (ContainerItem) spinnerContainerRequestFor.getSelectedItem();
                if (item != null) {
                    populateServiceSubTypesByRequestFor(item.getItemId());
                }
            }

            position = savedInstanceState.getInt(SPINNER_SERVICE_SUB_TYPE_POSITION);

            if (position == -1) {
                return;
            } else {
                spinnerContainerServiceSubType.setSelectedItemPosition(position);
            }
        }
    }

    /**
     * The main navigation button acts as back, and the sub navigation button opens the drawer.
     * Every click is reported as handled by returning true.
     */
    @Override
    public boolean onNavigationClick(View view, lib.support.ui.core.NavigationMode mode) {
        switch (view.getId()) {
            case R.id.btnMainNavigation:
                getActivity().onBackPressed();
                break;
            case R.id.btnSubNavigation:
                getNavigationHost().openDrawer();
                break;
        }

        return true;
    }
}
