/*
 * Gson target for a body whose "phrases" array becomes the list; the list is null when the key is
 * absent.
 */
package app.model;

import java.util.List;

/**
 * Answer of the first-page call: the statuses under "phrases".
 */
public class PhraseResponse {

    private List<OwnPhraseModel> phrases;

    public List<OwnPhraseModel> getPhrases() {
        return phrases;
    }

}
