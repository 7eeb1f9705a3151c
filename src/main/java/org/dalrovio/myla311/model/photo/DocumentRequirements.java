/*
 * Holds a single flag saying whether documents are required, set only through the nested builder.
 * The setter returns void, and build hands back the builder's own instance, so later setter calls
 * still change an already built object.
 */
package org.dalrovio.myla311.model.photo;

public class DocumentRequirements {
    private boolean documentsRequired;

    DocumentRequirements() {

    }

    public boolean getDocumentsRequired() {
        return documentsRequired;
    }

    public static class DocumentRequirementsBuilder
    {
        private DocumentRequirements request;

        public DocumentRequirementsBuilder()
        {
            request = new DocumentRequirements();
        }

        public void setDocumentsRequired(boolean documentsRequired) {
            request.documentsRequired = documentsRequired;
        }

        public DocumentRequirements build()
        {
            return request;
        }
    }
}
