/**
 * Empty class: declares no fields, methods or constructors.
 */
public class CondProb {
}
