/**
 * Empty public class with no members or behavior.
 */
public class Notes {
}
