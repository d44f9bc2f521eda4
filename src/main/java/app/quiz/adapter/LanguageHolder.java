/*
 * Row holder built from an McqOptionBinding, using its root as the item view and keeping the
 * binding.
 */
package app.quiz.adapter;

import app.ads.BaseHolder;
import app.binding.McqOptionBinding;

public final class LanguageHolder extends BaseHolder {
    public final McqOptionBinding binding;
    public LanguageHolder(McqOptionBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
