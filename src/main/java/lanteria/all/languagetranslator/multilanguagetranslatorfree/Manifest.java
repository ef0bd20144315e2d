/*
 * Holds the package-qualified name of a C2D_MESSAGE permission as a string constant.
 */
package lanteria.all.languagetranslator.multilanguagetranslatorfree;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "lanteria.all.languagetranslator.multilanguagetranslatorfree.permission.C2D_MESSAGE";
    }
}
