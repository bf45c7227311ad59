// Stand-in for AndEngine's TMXLoader (TMX extension): SAX-parses map, layers, object groups, objects and their properties.
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TMXLoader {
	private final AssetManager mAssetManager;

	/**
	 * The texture and vertex-buffer managers are ignored here, while AndEngine's TMXLoader uses
	 * them to load the tileset textures; this stub reads no tilesets.
	 */
	public TMXLoader(final AssetManager pAssetManager, final TextureManager pTextureManager, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this.mAssetManager = pAssetManager;
	}

	public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
		try (InputStream in = this.mAssetManager.open(pAssetPath)) {
			return this.load(in);
		} catch (final IOException e) {
			throw new TMXLoadException("Could not load TMXTiledMap from asset: " + pAssetPath, e);
		}
	}

	public TMXTiledMap load(final InputStream pInputStream) throws TMXLoadException {
		final TMXParser parser = new TMXParser();
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(pInputStream, parser);
		} catch (final SAXException | ParserConfigurationException | IOException e) {
			throw new TMXLoadException("Could not parse TMXTiledMap", e);
		}
		return parser.mTMXTiledMap;
	}

	private static final class TMXParser extends DefaultHandler {
		private TMXTiledMap mTMXTiledMap;
		private TMXObjectGroup mTMXObjectGroup;
		private TMXObject mTMXObject;

		/** Absent -> 0; decimals are rounded. */
		private static int intAttribute(final Attributes pAttributes, final String pName) {
			final String value = pAttributes.getValue(pName);
			return (value == null || value.isEmpty()) ? 0 : Math.round(Float.parseFloat(value));
		}

		private static String attribute(final Attributes pAttributes, final String pName) {
			final String value = pAttributes.getValue(pName);
			return (value == null) ? "" : value;
		}

		@Override
		public void startElement(final String pUri, final String pLocalName, final String pName, final Attributes pAttributes) throws SAXException {
			try {
				// Only map, layer, objectgroup, object and property elements are read; tileset,
				// tile and layer data elements fall through, so the map has no tiles or tile
				// properties, unlike AndEngine's loader.
				if (pName.equals("map")) {
					this.mTMXTiledMap = new TMXTiledMap(intAttribute(pAttributes, "width"), intAttribute(pAttributes, "height"), intAttribute(pAttributes, "tilewidth"), intAttribute(pAttributes, "tileheight"));
				} else if (pName.equals("layer")) {
					this.mTMXTiledMap.getTMXLayers().add(new TMXLayer(attribute(pAttributes, "name"), this.mTMXTiledMap.getWidth(), this.mTMXTiledMap.getHeight()));
				} else if (pName.equals("objectgroup")) {
					this.mTMXObjectGroup = new TMXObjectGroup(attribute(pAttributes, "name"));
					this.mTMXTiledMap.getTMXObjectGroups().add(this.mTMXObjectGroup);
				} else if (pName.equals("object")) {
					this.mTMXObject = new TMXObject(attribute(pAttributes, "name"), attribute(pAttributes, "type"), intAttribute(pAttributes, "x"), intAttribute(pAttributes, "y"), intAttribute(pAttributes, "width"), intAttribute(pAttributes, "height"));
					this.mTMXObjectGroup.getTMXObjects().add(this.mTMXObject);
				} else if (pName.equals("property")) {
					// Belongs to the innermost open object or object group; other owners' properties are skipped.
					if (this.mTMXObject != null) {
						this.mTMXObject.getTMXObjectProperties().add(new TMXObjectProperty(attribute(pAttributes, "name"), attribute(pAttributes, "value")));
					} else if (this.mTMXObjectGroup != null) {
						this.mTMXObjectGroup.getTMXObjectGroupProperties().add(new TMXObjectGroupProperty(attribute(pAttributes, "name"), attribute(pAttributes, "value")));
					}
				}
			} catch (final RuntimeException e) {
				throw new SAXException("Bad <" + pName + ">", e);
			}
		}

		@Override
		public void endElement(final String pUri, final String pLocalName, final String pName) {
			if (pName.equals("object")) {
				this.mTMXObject = null;
			} else if (pName.equals("objectgroup")) {
				this.mTMXObjectGroup = null;
			}
		}
	}
}
