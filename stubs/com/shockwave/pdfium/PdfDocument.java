package com.shockwave.pdfium;

/**
 * Stand-in for PdfiumAndroid's PdfDocument (com.github.barteksc:pdfium-android), not the real
 * library: only its Link, the target of a link in a page, which a LinkTapEvent carries.
 */
public class PdfDocument {

    public static class Link {
        private final Integer destPageIdx;
        private final String uri;

        /**
         * A link goes either to a page of the same document (destPageIdx) or to a web address
         * (uri); the other one is null.
         */
        public Link(Integer destPageIdx, String uri) {
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}
