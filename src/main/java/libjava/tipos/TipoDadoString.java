package libjava.tipos;

/**
 * Valor texto
 */
public class TipoDadoString extends TipoDado {

  private String m_Valor;

  public TipoDadoString(String p_Valor) {
    m_Valor = p_Valor;
  }

  @Override
  public boolean fnEhNumerico() {
    return false;
  }

  @Override
  public Object fnValor() {
    return m_Valor;
  }

  @Override
  public String toString() {
    return m_Valor;
  }
}
