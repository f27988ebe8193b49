package com.jalvodex.millioncenters.listeners;

/**
 * Hands a tapped image (its name, its row and its address) back to the screen.
 */
public interface ImageParser {
    void passImage(String name, int position, String image);
}
