package constants;

/**
 * Fixed values shared by the screens.
 */
public class Constants {

    /** The proportions offered for the created image; CriarActivity reads index 0 as 1:1 and 1 as 4:5. */
    public static final String[] ASPECT_RATIOS = {"1:1", "4:5"};
}
