/*
 * Pages through documents, making one DocumentFragment for each URI in the list given to
 * setDocumentUris. Until a list is set, getCount returns zero and the pager has no pages.
 */
package org.dalrovio.myla311.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import org.dalrovio.myla311.ui.fragment.DocumentFragment;

public class DocumentPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> documentUris;

    public DocumentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return documentUris != null ? documentUris.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return DocumentFragment.newInstance(documentUris.get(position));
    }

    /**
     * Only stores the reference and does not notify the pager of the change.
     */
    public void setDocumentUris(List<String> documentUris) {
        this.documentUris = documentUris;
    }
}
