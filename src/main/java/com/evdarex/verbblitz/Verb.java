/*
 * Conjugates one verb into six-person tables for several tenses and turns those tables into a
 * debug XML-like dump, an HTML reference page, and parallel lists of native and English sentences
 * for a game. Each tense getter picks a group from the last two letters of the infinitive and
 * builds a form for each person from a stem plus an ending. Any non-null entry in the matching
 * preformed array replaces the generated form at that index. Some tenses are built from others:
 * the present subjunctive comes from present index 5, the imperfect subjunctive from imperfect
 * index 0, and the imperative from the present. Nothing is cached, so changing a field changes
 * every later result. The game tense flags, either the field defaults or values set through
 * setTenseFlags, decide which tenses createAllPossibleSentences returns.
 */
package com.evdarex.verbblitz;

import android.util.Log;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds one verb's spelling data, its English glosses, its progress counters and its game tense
 * flags; every conjugation method reads these fields afresh on each call.
 */
public class Verb {

    /**
     * Every generator reads the last two characters to choose a group and strips them to get the
     * stem, so the infinitive must be non-null and at least two characters long or substring
     * throws; "parler" gives the suffix "er" and the stem "parl".
     */
    public String infinitive;
    /**
     * Preformed present forms indexed by person 0 to 5. Each non-null entry replaces the generated
     * form at its index; null entries, a shorter array or a null array fall back to generation per
     * index. The present subjunctive stem and the imperative both read getPresentTense, so entries
     * here reach those tenses too.
     */
    public String[] present;
    /**
     * Preformed imperfect forms, overriding generation per index as for the present; index 0 also
     * supplies the stem of the generated imperfect subjunctive.
     */
    public String[] imperfect;
    public String pastRoot;
    /**
     * When non-null, both compound tenses use this participle as is in place of the generated one;
     * with essere it needs at least one character, because agreement trims its last character.
     */
    public String pastParticiple;
    public String notes;
    private String presentSingularStem;
    public String key;
    public String englishInfinitive; // English infinitive, simple past, and past participle
    public String englishSimplePast;
    public String englishPastParticiple;
    /**
     * Because the default is "" rather than null, test writes this element unless a caller assigns
     * null.
     */
    public String englishInfinitiveExtra = ""; // any extra info (e.g. come back / get back)
    /**
     * Preformed preterite forms, replacing generated ones per index in the same way as the
     * present.
     */
    public String[] preterite;

    /**
     * Preformed conditional forms; a non-null entry skips generation for its index only.
     */
    public String[] conditional;
    /**
     * Preformed future forms, each non-null entry replacing the generated form at its index.
     */
    public String[] future;
    public String[] pastHistoric;
    /**
     * Preformed present subjunctive forms; the stem from present index 5 is still computed even
     * when all six are given.
     */
    public String[] presentSubjunctive;
    /**
     * Preformed imperfect subjunctive forms; the stem from imperfect index 0 is still computed
     * even when all six are given.
     */
    public String[] imperfectSubjunctive;
    /**
     * Preformed imperative forms. Indexes left null take the present form at persons 1, 3 and 4
     * and stay empty at persons 0, 2 and 5.
     */
    public String[] imperative;

    private String pastStem;
    private String pastStemPlural;
    public String presentParticiple;

    /**
     * Boxed Boolean read directly in if statements, so assigning null makes those reads throw on
     * unboxing. When true, the compound tenses switch to the essere auxiliary tables and make the
     * participle agree.
     */
    public Boolean perfectWithEssere = false; // default passato prossimo auxiliary verb, avere unless otherwise specified
    /**
     * When true, test output and the sentence lists keep only index 2 with no pronoun, and
     * setTenseFlags forces at least four tenses on.
     */
    public Boolean impersonal = false;
    public Boolean isLearnt = false;
    public int confidenceLevel = 0;
    public int fails = 0;
    public int position = 0;

    /**
     * Present, preterite, imperfect, future and conditional start on, and the compound and
     * subjunctive tenses start off; createAllPossibleSentences adds a tense only when its flag is
     * true, and each flag must stay non-null because it is unboxed.
     */
    public Boolean gameTenseIncludePresent = true;
    public Boolean gameTenseIncludePreterite = true;
    public Boolean gameTenseIncludeImperfect = true;
    public Boolean gameTenseIncludeFuture = true;
    public Boolean gameTenseIncludeConditional = true;
    public Boolean gameTenseIncludePerfect = false;
    public Boolean gameTenseIncludePluperfect = false;
    public Boolean gameTenseIncludeSubjunctivePresent = false;
    public Boolean gameTenseIncludeSubjunctivePast = false;

    /**
     * Static, so all instances share it. Its six indexes match the six entries of every tense
     * array, and HTML rows and sentences pair pronouns[b] with form b.
     */
    public static String[] pronouns = {"io", "tu", "lui/lei", "noi", "voi", "loro"};
    public static Locale locale = new Locale("it", "IT");

    /**
     * English labels paired index for index with the native forms when English sentences are
     * built; this array belongs to each instance, so replacing one verb's array leaves other verbs
     * unchanged.
     */
    public String[] pronounsEnglish = {"I", "you (inf.)", "he/she", "we", "you (inf. pl.)", "they"};
    /**
     * Placed before each compound form when the infinitive ends in "se", indexed like the
     * auxiliary tables.
     */
    public String[] reflexivePronouns = {"me", "te", "se", "nos", "os", "se"};

    // debugging method for printing verb data
    public String test() {

        // Calls every tense generator, so an exception thrown by one, for example from a too-short
        // infinitive or present form, propagates out of this method. Null fields are concatenated
        // as the text "null".
        String buffer = "";

        buffer += "\n" + "<verb>";

        buffer += "\n\t" + "<infinitive>" + this.infinitive + "</infinitive>";

        // English
        buffer += "\n\t" + "<english_inf>" + this.englishInfinitive + "</english_inf>";
        if (this.englishInfinitiveExtra != null)
            buffer += "\n\t" + "<english_inf_extra>" + this.englishInfinitiveExtra + "</english_inf_extra>";
        // Reads the raw pastParticiple field rather than the participle getPerfectTense generates,
        // so an unset participle prints as "null".
        buffer += "\n\t" + "<past_participle>" + this.getPastParticiple() + "</past_participle>";
        if (this.getPresentParticiple() != null)
            buffer += "\n\t" + "<present_participle>" + this.getPresentParticiple() + "</present_participle>";
        // Unlike getEnglishPastParticiple, this getter has no fallback and prints "null" when
        // unset.
        buffer += "\n\t" + "<english_simple_past>" + this.getEnglishSimplePast() + "</english_simple_past>";

        // forms
        buffer += "\n\t" + "<english_past_participle>" + this.getEnglishPastParticiple() + "</english_past_participle>";

        if (this.perfectWithEssere)
            buffer += "\n\t" + "<perfect_essere>true</perfect_essere>";

        if (this.impersonal)
            buffer += "\n\t" + "<impersonal>true</impersonal>";

        if (this.notes != null)
            buffer += "\n\t" + "<notes>" + this.notes + "</notes>";

        // tenses
        String[] ind_pres = this.getPresentTense();

        buffer += "\n\t" + "<ind_pres>";
        // Impersonal verbs emit only index 2, the third-person singular; other verbs emit all six
        // persons. Every tense block below applies the same filter.
        for (int v=0; v < ind_pres.length; v++) {
            if (!this.impersonal || (this.impersonal && v == 2))
                buffer += "\n\t\t" + this.xmlPersonLine(v, ind_pres[v]);
        }
        buffer += "\n\t" + "</ind_pres>";

        String[] imp = this.getImperfectTense();
        buffer += "\n\t" + "<imp>";
        for (int v=0; v < imp.length; v++) {
        if (!this.impersonal || (this.impersonal && v == 2))
            buffer += "\n\t\t" + this.xmlPersonLine(v, imp[v]);
        }
        buffer += "\n\t" + "</imp>";

        String[] pret = this.getPreteriteTense();
        buffer += "\n\t" + "<pret>";
        for (int v=0; v < pret.length; v++) {
            if (!this.impersonal || (this.impersonal && v == 2))
                buffer += "\n\t\t" + this.xmlPersonLine(v, pret[v]);
        }
        buffer += "\n\t" + "</pret>";

        String[] fut = this.getFutureTense();
        buffer += "\n\t" + "<fut>";
        for (int v=0; v < fut.length; v++) {
            if (!this.impersonal || (this.impersonal && v == 2))
                buffer += "\n\t\t" + this.xmlPersonLine(v, fut[v]);
        }
        buffer += "\n\t" + "</fut>";

        String[] cond = this.getConditionalTense();
        buffer += "\n\t" + "<cond>";
        for (int v=0; v < cond.length; v++) {
            if (!this.impersonal || (this.impersonal && v == 2))
                buffer += "\n\t\t" +  this.xmlPersonLine(v, cond[v]);
        }
        buffer += "\n\t" + "</cond>";

        String[] sub_pres = this.getPresentSubj();
        buffer += "\n\t" + "<sub_pres>";
        for (int v=0; v < sub_pres.length; v++) {
            if (!this.impersonal || (this.impersonal && v == 2))
                buffer += "\n\t\t" +  this.xmlPersonLine(v, sub_pres[v]);
        }
        buffer += "\n\t" + "</sub_pres>";

        String[] sub_imp = this.getImperfectSubj();
        buffer += "\n\t" + "<sub_imp>";
        for (int v=0; v < sub_imp.length; v++) {
            if (!this.impersonal || (this.impersonal && v == 2))
                buffer += "\n\t\t" +  this.xmlPersonLine(v, sub_imp[v]);
        }
        buffer += "\n\t" + "</sub_imp>";

        // getImperativeTense returns a six-entry array in which persons 0, 2 and 5 are empty
        // unless preformed, so those persons appear here as empty tags.
        String[] imperative = this.getImperativeTense();

        if (imperative != null) {
            buffer += "\n\t" + "<imperative>";
            for (int v=0; v < imperative.length; v++) {
                if (!this.impersonal || (this.impersonal && v == 2))
                    buffer += "\n\t\t" +  this.xmlPersonLine(v, imperative[v]);
            }
            buffer += "\n\t" + "</imperative>";
        }

        buffer += "\n" + "</verb>";
        return buffer;
    }

    public void testSpool(String title, String[] data) {
        String buffer = "";
        // Joins the entries with ", " and no trailing separator: {"a","b","c"} logs "a, b, c". An
        // empty array logs an empty message, and the title becomes the log tag.
        for (int a = 0; a < data.length; a++) {
            buffer += data[a];
            if (a < data.length - 1)
                buffer += ", ";
        }
        Log.d(title, buffer);
    }

    public String createStringFromArray(String[] thisArray) {
        String buffer = "";
        // Uses the same joining as testSpool but returns the text; an empty array gives "" and a
        // null array throws.
        for (int a = 0; a < thisArray.length; a++) {
            buffer += thisArray[a];
            if (a < thisArray.length - 1)
                buffer += ", ";
        }
        return buffer;
    }

    private String xmlPersonLine(int person, String inputString) {
        // The person index picks the tag, so any value outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException.
        String[] person_tags = {"fps", "sps", "tps", "fpp", "spp", "tpp"};
        return "<" + person_tags[person] + ">" + inputString + "</" + person_tags[person] + ">";
    }

    /**
     * The parameters are boxed and later unboxed by howManyTensesFlagged, so a null argument
     * throws there. All nine flags are assigned before the fallbacks run, so the fallbacks start
     * from the caller's choice.
     */
    public void setTenseFlags(Boolean includePresent, Boolean includePreterite, Boolean includeImperfect,
                              Boolean includeFuture, Boolean includeConditional,
                              Boolean includePerfect, Boolean includePluperfect,
                              Boolean includeSubjunctivePresent, Boolean includeSubjunctivePast) {
        this.gameTenseIncludePresent = includePresent;
        this.gameTenseIncludePreterite = includePreterite;
        this.gameTenseIncludeImperfect = includeImperfect;
        this.gameTenseIncludeFuture = includeFuture;
        this.gameTenseIncludeConditional = includeConditional;
        this.gameTenseIncludePerfect = includePerfect;
        this.gameTenseIncludePluperfect = includePluperfect;
        this.gameTenseIncludeSubjunctivePresent = includeSubjunctivePresent;
        this.gameTenseIncludeSubjunctivePast = includeSubjunctivePast;
        // at least one flag must be set - default to present
        if (howManyTensesFlagged() == 0)
            this.gameTenseIncludePresent = true;

        // impersonal verbs only have one form per tense - make sure at least four tenses are included
        if (this.impersonal) {
            // Flags are switched on in the fixed order present, preterite, imperfect, future, and
            // the count is checked again after each step. For an impersonal verb with only the
            // conditional flagged, present makes 2, preterite 3 and imperfect 4, and the future
            // flag is left as it was.
            if (howManyTensesFlagged() < 4) {
                this.gameTenseIncludePresent = true;
                if (howManyTensesFlagged() < 4) {
                    this.gameTenseIncludePreterite = true;
                    if (howManyTensesFlagged() < 4) {
                        this.gameTenseIncludeImperfect = true;
                        if (howManyTensesFlagged() < 4) {
                            this.gameTenseIncludeFuture = true;
                        }
                    }
                }
            }
        }

        // Logs the final count after both fallbacks, so the value is at least 1, and at least 4
        // for impersonal verbs.
        Log.d("Verb", this.getInfinitive() + " tenses flagged: " + howManyTensesFlagged());
    }

    /**
     * Counts the nine game flags, giving a value from 0 to 9; any null flag throws on unboxing.
     */
    private int howManyTensesFlagged() {
        int tensesFlagged = 0;
        if (this.gameTenseIncludePresent)
            tensesFlagged++;
        if (this.gameTenseIncludePreterite)
            tensesFlagged++;
        if (this.gameTenseIncludeImperfect)
            tensesFlagged++;
        if (this.gameTenseIncludeFuture)
            tensesFlagged++;
        if (this.gameTenseIncludeConditional)
            tensesFlagged++;
        if (this.gameTenseIncludePerfect)
            tensesFlagged++;
        if (this.gameTenseIncludePluperfect)
            tensesFlagged++;
        if (this.gameTenseIncludeSubjunctivePresent)
            tensesFlagged++;
        if (this.gameTenseIncludeSubjunctivePast)
            tensesFlagged++;
        return tensesFlagged;
    }

    /**
     * Starts from six empty strings and fills each index either from the preformed imperative or
     * from the present tense, so getPresentTense's preconditions apply here too.
     */
    public String [] getImperativeTense() {
        String[] allForms = {"","","", "", "", ""};
        String[] vformPresent = this.getPresentTense();

        for (int a = 0; a < vformPresent.length; a++) {
            // if this verb has a preformed Imperative, don't attempt to generate it
            Boolean skipAutoGeneration = false;
            // Logs the imperative array at error level once per person, whether or not it is null.
            Log.e("VerbImperative", ":" + imperative);

            if (imperative != null && imperative.length > a && imperative[a] != null) {
                skipAutoGeneration = true;
                allForms[a] = imperative[a];
            }

            if (!skipAutoGeneration) {
                VerbGroup verbGroup = VerbGroup.ERE;
                // Matches "ar", "er" or "ir" and otherwise keeps ERE. All three groups share one
                // branch, so the group chosen does not change the result; only persons 1, 3 and 4
                // copy the present form.
                switch (infinitive.substring(infinitive.length() - 2)) {
                    case "ar":
                        verbGroup = VerbGroup.ARE;
                        break;
                    case "er":
                        verbGroup = VerbGroup.ERE;
                        break;
                    case "ir":
                        verbGroup = VerbGroup.IRE;
                        break;
                }
                String buffer = vformPresent[a];
                switch (verbGroup) {
                    case ARE:
                    case ERE:
                    case IRE:
                        if (a == 1 || a == 3 || a == 4)
                            allForms[a] = buffer;
                        break;
                }
            }
        }
        return allForms;
    }
    public String[] getPresentTense() {
        // regular present tense endings for each pronoun after stem
        String[] areEndings = {"e", "es", "e", "ons", "ez", "ent"};
        String[] ereEndings = {"s", "s", "", "ons", "ez", "ent"};
        String[] ireEndings = {"is", "is", "it", "issons", "issez", "issent"};

        String[] allForms = {"","","", "", "", ""};

        // The stem is computed once before the loop as the infinitive minus its last two
        // characters.
        String stem = this.infinitive.substring(0, this.infinitive.length() - 2);
        for (int a = 0; a < allForms.length; a++) {
            // if this verb has a preformed Present, don't attempt to generate it
            Boolean skipAutoGeneration = false;

            // A form is taken from present only when the array exists, reaches this index and
            // holds a non-null entry there; otherwise it is generated.
            if (present != null) {
                if (present.length > a) {
                    String b = present[a];
                    if (b != null) {
                        skipAutoGeneration = true;
                        allForms[a] = present[a];
                    }
                }
            }
            if (!skipAutoGeneration) {
                VerbGroup verbGroup = VerbGroup.ARE;
                // Only the suffixes "er", "re" and "ir" are matched; any other ending keeps the
                // ARE default.
                switch (infinitive.substring(infinitive.length() - 2)) {
                    case "er":
                        verbGroup = VerbGroup.ARE;
                        break;
                    case "re":
                        verbGroup = VerbGroup.ERE;
                        break;
                    case "ir":
                        verbGroup = VerbGroup.IRE;
                        break;
                }
                String buffer = "";
                switch (verbGroup) {
                    // Example: "manger" gives the stem "mang", so index 3 becomes "mang" + "e" +
                    // "ons" = "mangeons", while index 0 stays "mang" + "e" = "mange".
                    case ARE:
                        // spelling adjustment for stems ending in 'g' in the 4th person
                        if (stem.substring(stem.length() - 1).equalsIgnoreCase("g") && a == 3)
                            buffer = stem + "e" + areEndings[a];
                        else
                            buffer = stem + areEndings[a];
                        break;
                    case ERE:
                        // Example: "vendre" gives the stem "vend"; index 2 has the empty ending,
                        // so it is "vend", and index 3 is "vendons".
                        buffer = stem + ereEndings[a];
                        break;
                    case IRE:
                        // Example: "finir" gives the stem "fin" and index 3 becomes "fin" +
                        // "issons" = "finissons".
                        buffer = stem + ireEndings[a];
                        break;
                    default:
                        allForms[a] = pronouns[a] + " " + stem + areEndings[a];
                        buffer = stem;
                        break;
                }
                // Whatever the switch wrote into allForms[a] is overwritten here by buffer.
                allForms[a] = buffer;
            }
        }
        // All six entries are non-null because each index is either copied from a non-null
        // preformed entry or generated.
        return allForms;
    }

    // regular future tense endings for each pronoun after stem
    public String[] getFutureTense() {

        // A single ending table serves every group; only the stem rule below depends on the
        // infinitive.
        String[] endings = {"ai","as","a","ons","ez","ont"};
        String[] allForms = {"","","", "", "", ""};

        // remove final 'e' from infinitives ending in -re
        String stem = this.infinitive;
        // The last two letters are compared with "re" without regard to case. "prendre" drops its
        // final 'e' and gives "prendr" + "ai" = "prendrai"; "parler" keeps the whole infinitive
        // and gives "parlerai".
        String buffer = this.infinitive.substring(this.infinitive.length() - 2);
        if (buffer.equalsIgnoreCase("re")) {
            stem = stem.substring(0, stem.length() - 1);
        }

        // The stem is fixed before the loop; each index then takes the preformed future entry if
        // it is non-null, or else stem plus ending.
        for (int a = 0; a < allForms.length; a++) {
            // if this verb has a preformed Future, don't attempt to generate it
            Boolean skipAutoGeneration = false;

            if (future != null) {
                if (future.length > a) {
                    String b = future[a];
                    if (b != null) {
                        skipAutoGeneration = true;
                        allForms[a] = future[a];
                    }
                }
            }
            if (!skipAutoGeneration) {
                allForms[a] = stem + endings[a];
            }
        }
        return allForms;
    }

    // passato prossimo
    public String[] getPerfectTense() {

        String[] allForms = {"","","", "", "", ""};

        // identify verb group by last two characters to determine past participle rules
        VerbGroup verbGroup = VerbGroup.ARE;
        // The group matters only when the pastParticiple field is null. Any suffix other than "re"
        // or "ir", including an infinitive ending in "se", keeps the ARE default.
        switch (infinitive.substring(infinitive.length() - 2)) {
            case "er":
                verbGroup = VerbGroup.ARE;
                break;
            case "re":
                verbGroup = VerbGroup.ERE;
                break;
            case "ir":
                verbGroup = VerbGroup.IRE;
                break;
        }
        String pastParticiple = "";
        // explicitly specified past participle becomes the default
        if (this.pastParticiple != null) {
            pastParticiple = this.pastParticiple;
        } else {
            // strip the last two letters from infinitive
            String pp_root = this.infinitive.substring(0, this.infinitive.length() - 2);
            // Example: "parler" gives "parl" + "ato" = "parlato", and "finir" gives "fin" + "ito"
            // = "finito".
            switch (verbGroup) {
                case ARE:
                    pastParticiple = pp_root + "ato";
                    break;
                case ERE:
                    pastParticiple = pp_root + "ito";
                    break;
                case IRE:
                    pastParticiple = pp_root + "ito";
                    break;
            }
        }

        // The auxiliary tables have six entries, matching allForms and reflexivePronouns index
        // for index.
        String[] auxiliary = this.auxPerfect;

        // modify auxiliary verb if conjugating with essere
        if (this.perfectWithEssere)
            auxiliary = this.auxPerfectEssere;

        // The reflexive test looks only at the last two letters, independently of the group chosen
        // above.
        Boolean isReflexive = false;
        if (this.infinitive.substring(this.infinitive.length() - 2).equalsIgnoreCase("se"))
            isReflexive = true;

        // concatenate the strings
        for (int x = 0; x < auxiliary.length; x++) {
            // pp is reset from the shared participle for each person, so agreement edits do not
            // build up from one person to the next.
            String pp = pastParticiple;
            // With essere the participle must be at least one character long, because the plural
            // branch cuts off its last character and an empty participle makes substring throw.
            if (this.perfectWithEssere) {
                // with essere the participle agrees: plural persons end in 'i', singular ones get '/a' added
                pp = (x > 2 ? pastParticiple.substring(0, pastParticiple.length() - 1) + "i" : pastParticiple + "/a");
            }
            // Example: with essere and "andato", index 0 gives "sono andato/a" and index 3 gives
            // "siamo andati"; with avere and "parlato", index 0 gives "ho parlato".
            allForms[x] = auxiliary[x] + " " + pp;
            // reflexives put the reflexive pronoun before the auxiliary
            if (isReflexive)
                allForms[x] = reflexivePronouns[x] + " " + allForms[x];
        }
        return allForms;
    }

    // trapassato prossimo
    public String[] getPluperfectTense() {

        String[] allForms = {"","","", "", "", ""};

        // identify verb group by last two characters to determine past participle rules

        VerbGroup verbGroup = VerbGroup.ARE;
        // The suffix is matched as in getPerfectTense, and again only matters when the
        // pastParticiple field is null.
        switch (infinitive.substring(infinitive.length() - 2)) {
            case "er":
                verbGroup = VerbGroup.ARE;
                break;
            case "re":
                verbGroup = VerbGroup.ERE;
                break;
            case "ir":
                verbGroup = VerbGroup.IRE;
                break;
        }
        String pastParticiple = "";
        // explicitly specified past participle becomes the default
        if (this.pastParticiple != null) {
            pastParticiple = this.pastParticiple;
        } else {
            // strip the last two letters from infinitive
            String pp_root = this.infinitive.substring(0, this.infinitive.length() - 2);
            // This method generates its own participle endings, different from getPerfectTense's:
            // "parler" gives "parl" + "ado" = "parlado", and "finir" gives "finido".
            switch (verbGroup) {
                case ARE:
                    pastParticiple = pp_root + "ado";
                    break;
                case ERE:
                    pastParticiple = pp_root + "ido";
                    break;
                case IRE:
                    pastParticiple = pp_root + "ido";
                    break;
            }
        }

        // Switches to the imperfect-of-auxiliary tables, which have six entries like allForms and
        // reflexivePronouns.
        String[] auxiliary = this.auxPluperfect;

        // modify auxiliary verb if conjugating with essere
        if (this.perfectWithEssere)
            auxiliary = this.auxPluperfectEssere;

        // Same "se" test as in getPerfectTense, so a reflexive infinitive gets its pronoun in
        // front of the auxiliary.
        Boolean isReflexive = false;
        if (this.infinitive.substring(this.infinitive.length() - 2).equalsIgnoreCase("se"))
            isReflexive = true;

        // concatenate the strings
        for (int x = 0; x < auxiliary.length; x++) {
            // Reset for each person so that agreement edits never build up; with essere, an empty
            // participle makes the plural substring throw.
            String pp = pastParticiple;
            if (this.perfectWithEssere) {
                // with essere the participle agrees: plural persons end in 'i', singular ones get '/a' added
                pp = (x > 2 ? pastParticiple.substring(0, pastParticiple.length() - 1) + "i" : pastParticiple + "/a");
            }
            // Example: avere with "parlado" gives "avevo parlado" at index 0; essere with "andato"
            // gives "eravamo andati" at index 3.
            allForms[x] = auxiliary[x] + " " + pp;
            // reflexives put the reflexive pronoun before the auxiliary
            if (isReflexive)
                allForms[x] = reflexivePronouns[x] + " " + allForms[x];
        }
        return allForms;
    }

    // auxiliary avere for passato prossimo
    private String[] auxPerfect = {"ho","hai","ha","abbiamo","avete","hanno"};

    // auxiliary avere for trapassato prossimo
    private String[] auxPluperfect = {"avevo","avevi","aveva","avevamo","avevate","avevano"};

    // auxiliary essere for passato prossimo
    private String[] auxPerfectEssere = {"sono","sei","è","siamo","siete","sono"};

    // auxiliary essere for trapassato prossimo
    private String[] auxPluperfectEssere = {"ero","eri","era","eravamo","eravate","erano"};

    /**
     * All three ending tables are the same, so the group only decides whether ARE's 'g' spelling
     * rule applies.
     */
    public String[] getImperfectTense() {
        // regular past tense endings for each pronoun after root of verb
        String[] areEndings = {"ais","ais","ait","ions","iez","aient"};
        String[] ereEndings = {"ais","ais","ait","ions","iez","aient"};
        String[] ireEndings = {"ais","ais","ait","ions","iez","aient"};

        String[] allForms = {"","","", "", "", ""};

        // The stem is computed once, as the infinitive minus two characters.
        String stem = this.infinitive.substring(0, this.infinitive.length() - 2);

        for (int a = 0; a < allForms.length; a++) {
            // if this verb has a preformed Imperfect, don't attempt to generate it
            Boolean skipAutoGeneration = false;

            // Any non-null preformed entry at this index wins over generation.
            if (imperfect != null) {
                if (imperfect.length > a) {
                    String b = imperfect[a];
                    if (b != null) {
                        skipAutoGeneration = true;
                        allForms[a] = imperfect[a];
                    }
                }
            }

            if (!skipAutoGeneration) {
                String buffer = "";
                VerbGroup verbGroup = VerbGroup.ARE;
                // Only "er", "re" and "ir" are matched; any other suffix keeps ARE and so gets the
                // 'g' check.
                switch (infinitive.substring(infinitive.length() - 2)) {
                    case "er":
                        verbGroup = VerbGroup.ARE;
                        break;
                    case "re":
                        verbGroup = VerbGroup.ERE;
                        break;
                    case "ir":
                        verbGroup = VerbGroup.IRE;
                        break;
                }
                switch (verbGroup) {
                    case ARE:
                        // spelling adjustment for stems ending in 'g' for all
                        // but 4th & 5th persons
                        if (stem.substring(stem.length() - 1).equalsIgnoreCase("g") &&
                                !(a == 3 || a == 4) ) {
                            // Example: "manger" gives the stem "mang", so index 0 becomes "mang" +
                            // "eais" = "mangeais" and index 3 stays "mangions".
                            buffer = "e" + areEndings[a];
                        } else {
                            buffer = areEndings[a];
                        }
                        break;
                    case ERE:
                        buffer = ereEndings[a];
                        break;
                    case IRE:
                        buffer = ireEndings[a];
                        break;
                }
                // Here buffer holds only the ending, plus any inserted 'e', and the stem is added
                // afterwards, unlike getPresentTense, where buffer holds the whole form.
                allForms[a] = stem+buffer;
            }
        }
        return allForms;
    }

    /**
     * Uses the same endings and the same 'g' rule as getImperfectTense, so for a given infinitive
     * the generated forms equal the imperfect's unless one of the two preformed arrays differs.
     */
    public String[] getPreteriteTense() {
        // regular past tense endings for each pronoun after root of verb
        String[] areEndings = {"ais","ais","ait","ions","iez","aient"};
        String[] ereEndings = {"ais","ais","ait","ions","iez","aient"};
        String[] ireEndings = {"ais","ais","ait","ions","iez","aient"};

        String[] allForms = {"","","", "", "", ""};

        String stem = this.infinitive.substring(0, this.infinitive.length() - 2);

        for (int a = 0; a < allForms.length; a++) {
            // if this verb has a preformed Preterite, don't attempt to generate it
            Boolean skipAutoGeneration = false;

            // Preformed preterite entries override generation per index, just as the imperfect
            // ones do there.
            if (preterite != null) {
                if (preterite.length > a) {
                    String b = preterite[a];
                    if (b != null) {
                        skipAutoGeneration = true;
                        allForms[a] = preterite[a];
                    }
                }
            }

            if (!skipAutoGeneration) {
                String buffer = "";
                VerbGroup verbGroup = VerbGroup.ARE;
                switch (infinitive.substring(infinitive.length() - 2)) {
                    case "er":
                        verbGroup = VerbGroup.ARE;
                        break;
                    case "re":
                        verbGroup = VerbGroup.ERE;
                        break;
                    case "ir":
                        verbGroup = VerbGroup.IRE;
                        break;
                }
                switch (verbGroup) {
                    case ARE:
                        // spelling adjustment for stems ending in 'g' for all
                        // but 4th & 5th persons
                        if (stem.substring(stem.length() - 1).equalsIgnoreCase("g") &&
                                !(a == 3 || a == 4) ) {
                            buffer = "e" + areEndings[a];
                        } else {
                            buffer = areEndings[a];
                        }
                        break;
                    case ERE:
                        buffer = ereEndings[a];
                        break;
                    case IRE:
                        buffer = ireEndings[a];
                        break;
                }
                // Example: "parler" gives "parl" + "ais" = "parlais" at index 0.
                allForms[a] = stem+buffer;
            }
        }
        return allForms;
    }

    public String[] getConditionalTense() {
        // regular conditional endings
        String[] endings = {"ais","ais","ait","ions","iez","aient"};
        String[] allForms = {"","","", "", "", ""};

        // Every generated person replaces this value with the full infinitive inside the loop.
        String stem = this.infinitive.substring(0, this.infinitive.length() - 2);

        for (int a = 0; a < allForms.length; a++) {
            // if this verb has a preformed Conditional, don't attempt to generate it
            Boolean skipAutoGeneration = false;

            if (conditional != null) {
                if (conditional.length > a) {
                    String b = conditional[a];
                    if (b != null) {
                        skipAutoGeneration = true;
                        allForms[a] = conditional[a];
                    }
                }
            }

            if (!skipAutoGeneration) {
                // The stem is reset to the full infinitive for each person because the ERE branch
                // trims it in place; without the reset, "prendre" would lose one more character at
                // every later person.
                stem = this.infinitive;
                VerbGroup verbGroup = VerbGroup.ARE;
                switch (infinitive.substring(infinitive.length() - 2)) {
                    case "er":
                        verbGroup = VerbGroup.ARE;
                        break;
                    case "re":
                        verbGroup = VerbGroup.ERE;
                        break;
                    case "ir":
                        verbGroup = VerbGroup.IRE;
                        break;
                }
                String buffer = "";
                switch (verbGroup) {
                    // ARE checks the last letter of the whole infinitive rather than of a
                    // two-letter-stripped stem; "parler" gives "parler" + "ais" = "parlerais".
                    case ARE:
                        // spelling adjustment for stems ending in 'g'
                        if (stem.substring(stem.length() - 1).equalsIgnoreCase("g") &&
                                !(a == 3 || a == 4) ) {
                            stem += "e";
                        }
                        buffer = endings[a];
                        break;
                    // Example: "prendre" becomes "prendr", so index 3 gives "prendrions".
                    case ERE:
                        // -re verbs drop the final 'e'
                        stem = stem.substring(0, stem.length() - 1);
                        buffer = endings[a];
                        break;
                    case IRE:
                        // IRE keeps the full infinitive: "finir" gives "finirais". This is the
                        // last case, so the missing break lets nothing fall through.
                        buffer = endings[a];
                }
                // Example: for "parler" at index 5 the result is "parler" + "aient" =
                // "parleraient".
                allForms[a] = stem + buffer;
            }
        }
        return allForms;
    }

    /**
     * The stem is the index-5 present form minus its last three letters. Because getPresentTense
     * honours preformed present forms, setting present[5] also changes every generated present
     * subjunctive. For example, "finissent" gives "finiss" + "e" = "finisse" and "finiss" + "ions"
     * = "finissions".
     */
    public String[] getPresentSubj() {
        // regular subjunctive present endings
        String[] endings = {"e","es","e","ions","iez","ent"};

        // Six slots, each filled either from presentSubjunctive or from stem plus ending.
        String[] allForms = {"","","", "", "", ""};

        // stem is the 'loro' present form without its last three letters
        String stem = "";
        String[] presentTense = this.getPresentTense();
        // Runs before the loop even when all six entries are preformed, so present index 5 must be
        // at least three characters long or substring throws. Generated from "parler": "parlent"
        // gives "parl", then "parle" and "parlions".
        stem = presentTense[5].substring(0, presentTense[5].length() - 3);

        for (int a = 0; a < allForms.length; a++) {
            // if this verb has a preformed Present Subjunctive, don't attempt to generate it
            Boolean skipAutoGeneration = false;

            // A non-null preformed entry at this index replaces the generated form.
            if (presentSubjunctive != null) {
                if (presentSubjunctive.length > a) {
                    String b = presentSubjunctive[a];
                    if (b != null) {
                        skipAutoGeneration = true;
                        allForms[a] = presentSubjunctive[a];
                    }
                }
            }

            if (!skipAutoGeneration) {
                allForms[a] = stem + endings[a];
            }
        }
        return allForms;
    }

    public String[] getImperfectSubj() {
        // regular subjunctive imperfect endings
        String[] endings = {"ssi","ssi","sse","ssimo","ste","ssero"};

        // Six slots, filled from the preformed imperfect subjunctive or from stem plus ending.
        String[] allForms = {"","","", "", "", ""};

        // stem is the 'io' imperfect form without its last two letters, e.g. "parlavo" gives "parla"
        String stem = "";
        // It needs at least two characters at index 0 of the imperfect tense.
        String[] imperfectTense = this.getImperfectTense();
        // Example using the generated imperfect: "parler" gives "parlais", which gives the stem
        // "parla", then "parlassi" at index 0 and "parlaste" at index 4.
        stem = imperfectTense[0].substring(0, imperfectTense[0].length() - 2);

        for (int a = 0; a < allForms.length; a++) {
            // if this verb has a preformed Imperfect Subjunctive, don't attempt to generate it
            Boolean skipAutoGeneration = false;

            // Like the other tenses, preformed entries win per index; the stem is still computed
            // first regardless.
            if (imperfectSubjunctive != null) {
                if (imperfectSubjunctive.length > a) {
                    String b = imperfectSubjunctive[a];
                    if (b != null) {
                        skipAutoGeneration = true;
                        allForms[a] = imperfectSubjunctive[a];
                    }
                }
            }

            if (!skipAutoGeneration) {
                allForms[a] = stem + endings[a];
            }
        }
        return allForms;
    }

    /**
     * The verb must be non-empty because its first character is tested. Only the pronoun "je" is
     * replaced, and only before a verb that starts with one of the listed vowels, accented e's, or
     * 'y'; for example ("je", "aime") gives "j'".
     */
    private String checkPronounForAbbreviation(String pronoun, String verb) {
        // elide the pronoun before a verb starting with a vowel
        if ("aeuoi\u00e9\u00e8y".indexOf(verb.substring(0, 1)) >= 0 && pronoun == "je") {
            return "j'";
        } else
            return pronoun;
    }

    /**
     * The pronoun must be non-empty because its last character is read. ("je", "aime") gives
     * "j'aime" with no space, and ("tu", "parles") gives "tu parles".
     */
    private String joinPronounAndVerb(String pronoun, String verb) {
        pronoun = checkPronounForAbbreviation(pronoun, verb);
        // no space in elision where pronoun ends with an apostrophe
        if (pronoun.substring(pronoun.length()-1).equalsIgnoreCase("'")) {
            return pronoun + verb;
        } else
            return pronoun + " " + verb;
    }

    /**
     * Which suffix maps to which group differs by method: the present-style generators map "er" to
     * ARE and "re" to ERE, while getImperativeTense maps "ar" to ARE and "er" to ERE.
     */
    private enum VerbGroup {
        ARE, ERE, IRE
    }

    /**
     * The whole page is built inside one try block, so an exception from any tense generator or
     * from a null field yields the fixed error page instead of propagating to the caller.
     */
    public String getHTMLTable() {
        try {
            String vT = "<html><head>";
            // The title shows key, while the heading below shows the infinitive.
            vT += "<title>Verb Table for " + this.key + "</title>";
            vT += "<style>";
            vT += "body { color: #000000; text-align: center; padding-bottom: 100px; }";
            vT += "table { width: 100%; margin: 10dp auto; }";
            vT += "a { color: inherit; text-decoration: none; }";
            vT += "h2 { font-style: italic; }";
            vT += "h3 { width: 100%; border-bottom: 1px solid black; margin-bottom: 5px; }";
            vT += "h4 { font-style: italic; }";
            vT += "h4.gloss { color: #BBBBBB; margin-top: 0; }";
            vT += "td { width: 50%; }";
            vT += "td.pronoun { text-align: right; color: #999999; }";
            vT += "td.pronounwide { text-align: right; width: 25%; color: #999999; }";
            vT += "td.impersonal { width: 100%; text-align: center; font-weight: bold; }";
            vT += "td.verb { font-weight: bold; }";
            vT += "</style>";
            vT += "<head>";
            // The heading and every form below are wrapped in anchors whose href ends with the
            // text shown.
            vT += "<h1><a href=\"http://www.play.com/" + this.getInfinitive() + "\">" + this.infinitive + "</a></h1>";
            vT += "<h2>" + this.englishInfinitive + "</h2>";

            // presente
            vT += "<h3>Presente</h3>";
            vT += "<h4 class=\"gloss\">" + this.englishInfinitive + "</h4>";
            String[] presente = this.getPresentTense();
            vT += "<table>";
            for (int a = 0; a < presente.length; a++) {
                // Any form containing "---" is left out of its table; every tense section uses the
                // same filter.
                if (presente[a].indexOf("---") < 0) {
                    vT += "<tr><td class=\"pronoun\">" + pronouns[a] + "</td><td class=\"verb\"><a href=\"http://www.play.com/" + presente[a] + "\">" + presente[a] + "</a></td></tr>";
                }
            }
            vT += "</table>";

            // passato remoto
            vT += "<h3>Passato remoto</h3>";
            vT += "<h4 class=\"gloss\">" + this.englishSimplePast + "</h4>";
            String[] remoto = this.getPreteriteTense();
            vT += "<table>";
            for (int a = 0; a < remoto.length; a++) {
                if (remoto[a].indexOf("---") < 0) {
                    vT += "<tr><td class=\"pronoun\">" + pronouns[a] + "</td><td class=\"verb\"><a href=\"http://www.play.com/" + remoto[a] + "\">" + remoto[a] + "</a></td></tr>";
                }
            }
            vT += "</table>";

            // past progressive verbs
            vT += "<h3>Imperfetto</h3>";
            vT += "<h4 class=\"gloss\">" + this.englishSimplePast + "</h4>";
            String[] progressive = this.getImperfectTense();
            vT += "<table>";
            for (int a = 0; a < progressive.length; a++) {
                if (progressive[a].indexOf("---") < 0) {
                    vT += "<tr><td class=\"pronoun\">" + pronouns[a] + "</td><td class=\"verb\"><a href=\"http://www.play.com/" + progressive[a] + "\">" + progressive[a] + "</a></td></tr>";
                }
            }
            vT += "</table>";

            // use local english past participle (or default to simple past)
            String pastParticiple = (this.englishPastParticiple != null ? this.englishPastParticiple : this.englishSimplePast);

            // passato prossimo
            vT += "<h3>Passato prossimo</h3>";
            // The English participle falls back to the simple past when none is set, matching
            // getEnglishPastParticiple.
            vT += "<h4 class=\"gloss\">have " + pastParticiple + "</h4>";
            String[] perfect = this.getPerfectTense();
            vT += "<table>";
            for (int a = 0; a < perfect.length; a++) {
                if (perfect[a].indexOf("---") < 0) {
                    vT += "<tr><td class=\"pronoun\">" + pronouns[a] + "</td><td class=\"verb\"><a href=\"http://www.play.com/" + perfect[a] + "\">" + perfect[a] + "</a></td></tr>";
                }
            }
            vT += "</table>";

            // past perfect (trapassato prossimo)
            vT += "<h3>Trapassato prossimo</h3>";
            vT += "<h4 class=\"gloss\">had " + pastParticiple + "</h4>";
            String[] pastPerfect = this.getPluperfectTense();
            vT += "<table>";
            for (int a = 0; a < pastPerfect.length; a++) {
                if (pastPerfect[a].indexOf("---") < 0) {
                    vT += "<tr><td class=\"pronoun\">" + pronouns[a] + "</td><td class=\"verb\"><a href=\"http://www.play.com/" + pastPerfect[a] + "\">" + pastPerfect[a] + "</a></td></tr>";
                }
            }
            vT += "</table>";

            // The future and conditional glosses are built from englishInfinitive alone, without a
            // per-verb table.
            String englishConditional = "would " + this.englishInfinitive;
            String englishFuture = "will " + this.englishInfinitive;

            // future simple
            vT += "<h3>Futuro</h3>";
            vT += "<h4 class=\"gloss\">" + englishFuture + "</h4>";
            String[] futuro = this.getFutureTense();
            vT += "<table>";
            for (int a = 0; a < futuro.length; a++) {
                if (futuro[a].indexOf("---") < 0) {
                    vT += "<tr><td class=\"pronoun\">" + pronouns[a] + "</td><td class=\"verb\"><a href=\"http://www.play.com/" + futuro[a] + "\">" + futuro[a] + "</a></td></tr>";
                }
            }
            vT += "</table>";

            // potential conditional
            vT += "<h3>Condizionale</h3>";
            vT += "<h4 class=\"gloss\">" + englishConditional + "</h4>";
            String[] conditional = this.getConditionalTense();
            vT += "<table>";
            for (int a = 0; a < conditional.length; a++) {
                if (conditional[a].indexOf("---") < 0) {
                    vT += "<tr><td class=\"pronoun\">" + pronouns[a] + "</td><td class=\"verb\"><a href=\"http://www.play.com/" + conditional[a] + "\">" + conditional[a] + "</a></td></tr>";
                }
            }
            vT += "</table>";

            // present subjunctive
            vT += "<h3>Congiuntivo presente</h3>";
            vT += "<h4 class=\"gloss\">may " + this.englishInfinitive + "</h4>";
            String[] presentSub = this.getPresentSubj();
            vT += "<table>";
            for (int a = 0; a < presentSub.length; a++) {
                if (presentSub[a].indexOf("---") < 0) {
                    vT += "<tr><td class=\"pronoun\">" + pronouns[a] + "</td><td class=\"verb\"><a href=\"http://www.play.com/" + presentSub[a] + "\">" + presentSub[a] + "</a></td></tr>";
                }
            }
            vT += "</table>";

            // imperfect subjunctive
            vT += "<h3>Congiuntivo imperfetto</h3>";
            vT += "<h4 class=\"gloss\">might " + this.englishInfinitive + "</h4>";
            String[] imperfectSub = this.getImperfectSubj();
            vT += "<table>";
            for (int a = 0; a < imperfectSub.length; a++) {
                if (imperfectSub[a].indexOf("---") < 0) {
                    vT += "<tr><td class=\"pronoun\">" + pronouns[a] + "</td><td class=\"verb\"><a href=\"http://www.play.com/" + imperfectSub[a] + "\">" + imperfectSub[a] + "</a></td></tr>";
                }
            }
            vT += "</table>";

            // imperative
            vT += "<h3>Imperativo</h3>";
            vT += "<h4 class=\"gloss\">" + this.englishInfinitive + "! / don't " + this.englishInfinitive + " / let's " + this.englishInfinitive + "</h4>";
            String[] imperative = this.getImperativeTense();
            vT += "<table>";
            for (int a = 0; a < imperative.length; a++) {
                // Null entries and entries of one character or fewer are skipped; this hides the
                // empty strings the generator leaves at persons 0, 2 and 5.
                if (imperative[a] != null) {
                    if (imperative[a].length() > 1 && imperative[a].indexOf("---") < 0) {
                        // The pronoun shown in parentheses passes through the elision check, and
                        // the form itself is followed by "!".
                        vT += "<tr><td class=\"pronoun\">(" + this.checkPronounForAbbreviation(pronouns[a], imperative[a]) + ")</td><td class=\"verb\"><a href=\"http://www.play.com/" + imperative[a] + "\">" + imperative[a] + "!</a></td></tr>";
                    }
                }
            }
            vT += "</table>";

            // only bother showing notes if included
            if (this.notes != null) {
                // Notes are shown only when they are non-null and non-empty.
                if (this.notes.length() > 0) {
                    vT += "<h4>Notes</h4>";
                    vT += "<p>" + this.notes + "</p>";
                }
            }
            vT += "</body>";
            vT += "</html>";

            return vT;
        } catch (Exception e) {
            e.printStackTrace();
            return "<html><head></head><body><p>Error parsing verb table. Please go back and try again.</p></body></html>";
        }
    }

    // builds the sentences of all flagged tenses, in English or in Italian
    public ArrayList<String> createAllPossibleSentences(Boolean englishWords) {

        // English conjugations for the tenses that need them
        ArrayList<String> allEnglishPresentPronouns = English.createEnglishPresentTense(this.englishInfinitive, this.pronounsEnglish);
        // The get(b) calls below need every English list to hold an entry at each person index in
        // use, up to 5 for verbs that are not impersonal.
        ArrayList<String> allEnglishPastProgressivePronouns = English.createEnglishPastProgressive(this.englishInfinitive, this.pronounsEnglish);
        ArrayList<String> allEnglishPastPronouns = English.createEnglishPastTense(this.getEnglishSimplePast(), this.pronounsEnglish);

        // All nine tenses are built in pairs of native and English lists before any flag is
        // checked. Each pair receives one entry per kept person in the same order, so index i of a
        // native list lines up with index i of its English list.
        ArrayList<String> presente = new ArrayList<String>();
        ArrayList<String> presenteE = new ArrayList<String>();
        ArrayList<String> imperfetto = new ArrayList<String>();
        ArrayList<String> imperfettoE = new ArrayList<String>();
        ArrayList<String> remoto = new ArrayList<String>();
        ArrayList<String> remotoE = new ArrayList<String>();
        ArrayList<String> prossimo = new ArrayList<String>();
        ArrayList<String> prossimoE = new ArrayList<String>();
        ArrayList<String> trapassato = new ArrayList<String>();
        ArrayList<String> trapassatoE = new ArrayList<String>();
        ArrayList<String> condizionale = new ArrayList<String>();
        ArrayList<String> condizionaleE = new ArrayList<String>();
        ArrayList<String> futuro = new ArrayList<String>();
        ArrayList<String> futuroE = new ArrayList<String>();
        ArrayList<String> congiuntivoPresente = new ArrayList<String>();
        ArrayList<String> congiuntivoPresenteE = new ArrayList<String>();
        ArrayList<String> congiuntivoImperfetto = new ArrayList<String>();
        ArrayList<String> congiuntivoImperfettoE = new ArrayList<String>();

        String[] verbForm = this.getPresentTense();

        for (int b = 0; b < verbForm.length; b++) {
            String buffer = verbForm[b];
            // impersonal verbs only use the third person, without the pronoun
            if (!this.impersonal || (this.impersonal && b == 2)) {
                if (this.impersonal)
                    presente.add(buffer);
                else
                    presente.add(pronouns[b] + " " + buffer);
                // Added in the same iteration as the native form, which keeps the two lists
                // aligned; an impersonal verb adds only English entry 2.
                presenteE.add(allEnglishPresentPronouns.get(b));
            }
        }

        verbForm = this.getImperfectTense();
        for (int b = 0; b < verbForm.length; b++) {
            String buffer = verbForm[b];
            if (!this.impersonal || (this.impersonal && b == 2)) {
                if (this.impersonal)
                    imperfetto.add(buffer);
                else
                    imperfetto.add(pronouns[b] + " " + buffer);
                imperfettoE.add(allEnglishPastProgressivePronouns.get(b));
            }
        }

        verbForm = this.getPreteriteTense();
        for (int b = 0; b < verbForm.length; b++) {
            String buffer = verbForm[b];
            if (!this.impersonal || (this.impersonal && b == 2)) {
                if (this.impersonal)
                    remoto.add(buffer);
                else
                    remoto.add(pronouns[b] + " " + buffer);
                remotoE.add(allEnglishPastPronouns.get(b));
            }
        }

        // Here the perfect forms already include the auxiliary and any reflexive pronoun, so only
        // the subject pronoun is added in front.
        String[] perfetto = this.getPerfectTense();
        for (int b = 0; b < perfetto.length; b++) {
            String buffer = perfetto[b];
            if (!this.impersonal || (this.impersonal && b == 2)) {
                if (this.impersonal)
                    prossimo.add(buffer);
                else
                    prossimo.add(pronouns[b] + " " + buffer);
                // Only index 2 takes "has"; for example "he/she has " followed by the English
                // participle.
                String[] presentHave = {"have", "have", "has", "have", "have", "have"};
                // getEnglishPastParticiple falls back to the simple past when no participle is
                // set.
                String englishPerfect = pronounsEnglish[b] + " " + presentHave[b] + " " + this.getEnglishPastParticiple();
                prossimoE.add(englishPerfect);
            }
        }

        verbForm = this.getPluperfectTense();
        for (int b = 0; b < verbForm.length; b++) {
            String buffer = verbForm[b];
            if (!this.impersonal || (this.impersonal && b == 2)) {
                if (this.impersonal)
                    trapassato.add(buffer);
                else
                    trapassato.add(pronouns[b] + " " + buffer);
                // Every person uses "had", so no per-person table is needed here.
                String englishPluperfect = pronounsEnglish[b] + " had " + this.getEnglishPastParticiple();
                trapassatoE.add(englishPluperfect);
            }
        }

        verbForm = this.getConditionalTense();
        for (int b = 0; b < verbForm.length; b++) {
            String buffer = verbForm[b];
            if (!this.impersonal || (this.impersonal && b == 2)) {
                if (this.impersonal)
                    condizionale.add(buffer);
                else
                    condizionale.add(pronouns[b] + " " + buffer);
                // The English conditional is built from the infinitive for each person: "they
                // would " + infinitive at index 5.
                String englishConditional = pronounsEnglish[b] + " would " + this.getEnglishInfinitive();
                condizionaleE.add(englishConditional);
            }
        }

        verbForm = this.getFutureTense();
        for (int b = 0; b < verbForm.length; b++) {
            String buffer = verbForm[b];
            if (!this.impersonal || (this.impersonal && b == 2)) {
                if (this.impersonal)
                    futuro.add(buffer);
                else
                    futuro.add(pronouns[b] + " " + buffer);
                String englishFuture = pronounsEnglish[b] + " will " + this.getEnglishInfinitive();
                futuroE.add(englishFuture);
            }
        }

        verbForm = this.getPresentSubj();
        for (int b = 0; b < verbForm.length; b++) {
            String buffer = verbForm[b];
            if (!this.impersonal || (this.impersonal && b == 2)) {
                if (this.impersonal)
                    congiuntivoPresente.add(buffer);
                else
                    congiuntivoPresente.add(pronouns[b] + " " + buffer);
                String englishSubjunctivePresent = pronounsEnglish[b] + " may " + this.getEnglishInfinitive();
                congiuntivoPresenteE.add(englishSubjunctivePresent);
            }
        }

        verbForm = this.getImperfectSubj();
        for (int b = 0; b < verbForm.length; b++) {
            String buffer = verbForm[b];
            if (!this.impersonal || (this.impersonal && b == 2)) {
                if (this.impersonal)
                    congiuntivoImperfetto.add(buffer);
                else
                    congiuntivoImperfetto.add(pronouns[b] + " " + buffer);
                String englishSubjunctiveImperfect = pronounsEnglish[b] + " might " + this.getEnglishInfinitive();
                congiuntivoImperfettoE.add(englishSubjunctiveImperfect);
            }
        }

        // Flagged tenses are added in a fixed order: present, preterite, imperfect, perfect,
        // pluperfect, conditional, future, present subjunctive, past subjunctive. A regular verb
        // with present and future flagged gives 12 sentences, present first; an impersonal verb
        // with four flags gives 4.
        ArrayList<String> tenseListE = new ArrayList<String>();
        ArrayList<String> tenseListI = new ArrayList<String>();
        if (this.gameTenseIncludePresent) {
            tenseListE.addAll(presenteE);
            tenseListI.addAll(presente);
        }
        if (this.gameTenseIncludePreterite) {
            tenseListE.addAll(remotoE);
            tenseListI.addAll(remoto);
        }
        if (this.gameTenseIncludeImperfect) {
            tenseListE.addAll(imperfettoE);
            tenseListI.addAll(imperfetto);
        }
        if (this.gameTenseIncludePerfect) {
            tenseListE.addAll(prossimoE);
            tenseListI.addAll(prossimo);
        }
        if (this.gameTenseIncludePluperfect) {
            tenseListE.addAll(trapassatoE);
            tenseListI.addAll(trapassato);
        }
        if (this.gameTenseIncludeConditional) {
            tenseListE.addAll(condizionaleE);
            tenseListI.addAll(condizionale);
        }
        if (this.gameTenseIncludeFuture) {
            tenseListE.addAll(futuroE);
            tenseListI.addAll(futuro);
        }
        if (this.gameTenseIncludeSubjunctivePresent) {
            tenseListE.addAll(congiuntivoPresenteE);
            tenseListI.addAll(congiuntivoPresente);
        }
        if (this.gameTenseIncludeSubjunctivePast) {
            tenseListE.addAll(congiuntivoImperfettoE);
            tenseListI.addAll(congiuntivoImperfetto);
        }

        // Both lists are always fully built; this flag only picks which one is returned, and the
        // two have the same length and order.
        if (englishWords) {
            return tenseListE;
        }
        return tenseListI;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getEnglishInfinitive() {
        return englishInfinitive;
    }

    public void setEnglishInfinitive(String englishInfinitive) {
        this.englishInfinitive = englishInfinitive;
    }

    public String getEnglishSimplePast() {
        return englishSimplePast;
    }

    /**
     * Also used as the English participle when none is set, so it affects the perfect and
     * pluperfect glosses.
     */
    public void setEnglishSimplePast(String englishSimplePast) {
        this.englishSimplePast = englishSimplePast;
    }

    public String getInfinitive() {
        return infinitive;
    }

    /**
     * Every generator derives its stem and group from this value on each call, so it must keep at
     * least two characters.
     */
    public void setInfinitive(String infinitive) {
        this.infinitive = infinitive;
    }

    public String[] getPresent() {
        return present;
    }

    /**
     * Replacing this array changes the generated present and, through it, the present subjunctive
     * stem and the imperative forms.
     */
    public void setPresent(String[] present) {
        this.present = present;
    }

    public String[] getImperfect() {
        return imperfect;
    }

    /**
     * Replacing this array also changes the imperfect subjunctive, whose stem comes from imperfect
     * index 0.
     */
    public void setImperfect(String[] imperfect) {
        this.imperfect = imperfect;
    }

    public String getPastRoot() {
        return pastRoot;
    }

    public void setPastRoot(String pastRoot) {
        this.pastRoot = pastRoot;
    }

    public String getPastParticiple() {
        return pastParticiple;
    }

    /**
     * A non-null value replaces the generated participle in both compound tenses; with essere it
     * must not be empty.
     */
    public void setPastParticiple(String pastParticiple) {
        this.pastParticiple = pastParticiple;
    }

    public String getPresentParticiple() {
        return presentParticiple;
    }

    public void setPresentParticiple(String presentParticiple) {
        this.presentParticiple = presentParticiple;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getPresentSingularStem() {
        return presentSingularStem;
    }

    public void setPresentSingularStem(String presentSingularStem) {
        this.presentSingularStem = presentSingularStem;
    }

    public String getPastStem() {
        return pastStem;
    }

    public void setPastStem(String pastStem) {
        this.pastStem = pastStem;
    }

    public String getPastStemPlural() {
        return pastStemPlural;
    }

    public void setPastStemPlural(String pastStemPlural) {
        this.pastStemPlural = pastStemPlural;
    }

    public int getConfidenceLevel() {
        return confidenceLevel;
    }

    public void setConfidenceLevel(int confidenceLevel) {
        this.confidenceLevel = confidenceLevel;
    }

    public int getFails() {
        return fails;
    }

    public void setFails(int fails) {
        this.fails = fails;
    }

    /**
     * Boxed, so callers that unbox the result get an exception if it was set to null.
     */
    public Boolean getIsLearnt() {
        return isLearnt;
    }

    public void setIsLearnt(Boolean isLearnt) {
        this.isLearnt = isLearnt;
    }

    public String[] getFuture() {
        return future;
    }

    /**
     * Non-null entries replace generated future forms index by index.
     */
    public void setFuture(String[] future) {
        this.future = future;
    }

    public String[] getConditional() {
        return conditional;
    }

    /**
     * Non-null entries replace generated conditional forms index by index.
     */
    public void setConditional(String[] conditional) {
        this.conditional = conditional;
    }

    public String[] getPastHistoric() {
        return pastHistoric;
    }

    public void setPastHistoric(String[] pastHistoric) {
        this.pastHistoric = pastHistoric;
    }

    public String[] getPresentSubjunctive() {
        return presentSubjunctive;
    }

    /**
     * Non-null entries replace generated present subjunctive forms, but present index 5 must still
     * be at least three characters long.
     */
    public void setPresentSubjunctive(String[] presentSubjunctive) {
        this.presentSubjunctive = presentSubjunctive;
    }

    public String[] getImperfectSubjunctive() {
        return imperfectSubjunctive;
    }

    /**
     * Non-null entries replace generated forms, but imperfect index 0 must still be at least two
     * characters long.
     */
    public void setImperfectSubjunctive(String[] imperfectSubjunctive) {
        this.imperfectSubjunctive = imperfectSubjunctive;
    }

    public String[] getImperative() {
        return imperative;
    }

    /**
     * Entries set here override the present-derived imperative per index; persons 0, 2 and 5 stay
     * empty unless given.
     */
    public void setImperative(String[] imperative) {
        this.imperative = imperative;
    }

    // falls back to the simple past when no past participle is set
    public String getEnglishPastParticiple() {
        if (this.englishPastParticiple != null) {
            return this.englishPastParticiple;
        }
        // Returns null when both English past fields are null; test and the perfect glosses then
        // show "null".
        return getEnglishSimplePast();
    }

    public void setEnglishPastParticiple(String englishPastParticiple) {
        this.englishPastParticiple = englishPastParticiple;
    }

    public String[] getPreterite() {
        return preterite;
    }

    /**
     * Non-null entries replace generated preterite forms index by index.
     */
    public void setPreterite(String[] preterite) {
        this.preterite = preterite;
    }

    public Boolean getPerfectWithEssere() {
        return perfectWithEssere;
    }

    /**
     * Switches both compound tenses to the essere auxiliaries and enables participle agreement; a
     * null value makes those methods throw on unboxing.
     */
    public void setPerfectWithEssere(Boolean perfectWithEssere) {
        this.perfectWithEssere = perfectWithEssere;
    }

    /**
     * Returns its argument unchanged.
     */
    public String transliterate(String s) {
        return s;
    }
}
