/*
 * Cell value holding text, shown as it is, never numeric.
 */
package libjava.tipos;

/**
 * Valor texto
 */
public class TipoDadoString extends TipoDado {

  public TipoDadoString(String p_Valor) {
    super(p_Valor);
  }
}
