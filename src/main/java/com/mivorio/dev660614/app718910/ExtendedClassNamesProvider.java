/*
 * Adds no members; implementers supply class names through ClassNamesProvider.
 */
package com.mivorio.dev660614.app718910;

public interface ExtendedClassNamesProvider extends ClassNamesProvider {
}
